/*
 * Row count and row contents come from ActionList.getInstance() when each row is bound, so an
 * adapter position is the same index in that list. The one context passed in both inflates the
 * rows and starts the tapped entry's activity.
 */
package talvovex.org.eatwhat.data;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Shows the ActionList entries' titles in their order. Tapping one starts its activity with its
 * args as string extras.
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {

    /**
     * Also used to start activities. A context that is not an activity would need
     * FLAG_ACTIVITY_NEW_TASK, which the intent below never sets.
     */
    private Context mContext;
    /**
     * Only get(position) and size() are called on it, so the rows follow whatever order the list
     * holds.
     */
    private ActionList mActionList = ActionList.getInstance();

    public ActionAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        // simple_list_item_1 provides the text1 TextView that ViewHolder looks up.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the listener created below can capture it. The listener is replaced on
        // every bind, so a recycled row opens the entry it now shows rather than the one it showed
        // before.
        final Action action = mActionList.get(position);
        holder.mTitle.setText(action.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, action.getActivityClass());
                Map<String, String> args = action.getArgs();
                // An entry without args starts its activity with no extras.
                if (args != null) {
                    for (Map.Entry<String, String> arg : args.entrySet()) {
                        intent.putExtra(arg.getKey(), arg.getValue());
                    }
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mActionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(android.R.id.text1);
        }
    }
}

/*
 * Shows the home screen: after inflating the layout and binding views through ButterKnife, it
 * fills a vertical RecyclerView with an ActionAdapter and separates the rows with a divider
 * decoration.
 */
package talvovex.org.eatwhat.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.microsoft.officeuifabric.listitem.ListItemDivider;

import talvovex.org.eatwhat.R;
import talvovex.org.eatwhat.data.ActionAdapter;
import talvovex.org.eatwhat.view.FilterActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Package-private rather than private so that the generated MainActivity_ViewBinding can
     * assign it.
     */
    @BindView(R.id.activity_main_actions)
    RecyclerView mActions;

    private ActionAdapter mActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, since the binding finds views in the inflated layout;
        // initActions would hit a null mActions otherwise.
        ButterKnife.bind(this);
        initActions();
    }

    private void initActions() {
        mActionAdapter = new ActionAdapter(this);
        // Vertical, not reversed, so rows appear top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mActions.setLayoutManager(manager);
        ListItemDivider divider = new ListItemDivider(this, RecyclerView.VERTICAL);
        mActions.addItemDecoration(divider);
        mActions.setAdapter(mActionAdapter);
    }


    private void startGallery() {
        Intent intent = new Intent(this, FilterActivity.class);
        startActivity(intent);
    }

}

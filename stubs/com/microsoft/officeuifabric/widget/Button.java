/*
 * Plain appcompat button, built only through XML inflation.
 */
package com.microsoft.officeuifabric.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for Office UI Fabric's button, which no registry serves: a plain appcompat button that
 * inflates from XML.
 */
public class Button extends AppCompatButton {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

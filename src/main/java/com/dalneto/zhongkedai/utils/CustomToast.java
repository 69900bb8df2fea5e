/*
 * Builds toasts whose view is inflated from the view_tips layout, so the text, icon and text color
 * can be changed through child views found by id. The static makeText here hides Toast.makeText,
 * and both makeTextCompat overloads and makeTextFromResource route to it, so they return this
 * custom view. The instance setters look up tips_msg or tips_icon in the current view and throw a
 * RuntimeException when the toast has no view or the view lacks that child.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;

public class CustomToast extends Toast {
    public static Toast makeTextCompat(Context context, int resId, int duration)
            throws Resources.NotFoundException
    {
        return makeTextFromResource(context, resId, duration);
    }

    public static Toast makeTextCompat(Context context, CharSequence text, int duration)
    {
        return makeText(context, text, duration);
    }

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration)
    {
        CustomToast toast = new CustomToast(context);
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.view_tips, null);
        ((TextView)view.findViewById(R.id.tips_msg)).setText(text);
        toast.setView(view);
        toast.setGravity(16, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public static CustomToast makeTextFromResource(Context context, int resId, int duration)
            throws Resources.NotFoundException
    {
        // Resolves the resource to text first, so a missing id throws Resources.NotFoundException
        // before any view is inflated.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    /**
     * Returns this, so icon and color calls can be chained after makeText.
     */
    public CustomToast setIcon(int resid)
    {
        if (getView() == null) throw new RuntimeException("This Toast was not created with Toast.makeText()");
        ImageView picture = (ImageView) getView().findViewById(R.id.tips_icon);
        if (picture == null) throw new RuntimeException("This Toast was not created with Toast.makeText()");
        picture.setImageResource(resid);

        return this;
    }

    /**
     * Overridden so the text goes to tips_msg in the custom layout rather than to the platform's
     * own toast text view.
     */
    @Override
    public void setText(CharSequence message)
    {
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null)
            throw new RuntimeException("This Toast was not created with Toast.makeText()");

        tv.setText(message);
    }

    public CustomToast setMessageColor(int color)
    {
        TextView messageView;
        if (getView() == null) throw new RuntimeException("This Toast was not created with Toast.makeText()");
        messageView = (TextView) getView().findViewById(R.id.tips_msg);
        if (messageView == null) throw new RuntimeException("This Toast was not created with Toast.makeText()");
        messageView.setTextColor(color);

        return this;
    }

}

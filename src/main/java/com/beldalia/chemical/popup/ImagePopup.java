/*
 * A popup that shows one image loaded by Glide from a URL, sized to its content and focusable. A
 * caller can dim the host activity through setPopupBackGround. The dismiss listener always resets
 * the window alpha to 1, so the activity is not left dimmed after the popup closes.
 */
package com.beldalia.chemical.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.beldalia.chemical.R;

public class ImagePopup extends PopupWindow {

    private Activity context;

    public ImagePopup(Activity context, String url){
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        ImageView imageView = contentView.findViewById(R.id.imageView);
        // Glide loads the image asynchronously, so the popup can appear before the image is filled
        // in.
        Glide.with(context).load(url).into(imageView);

        setOnDismissListener(listener);
    }

    /**
     * Changes the alpha of the whole activity window, not the popup, and adds the dim-behind flag.
     * Pass 1f to undo the effect.
     */
    public void setPopupBackGround(float alpha){
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(layoutParams);
    }

    private OnDismissListener listener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            setPopupBackGround(1f);
        }
    };

}

/*
 * Shows a popup ad that cannot be dismissed by outside touches, with an image loaded from a URL
 * through Glide or from a drawable resource, plus a close button. Both public show methods pass to
 * showAdvertisementDialog, which stores each new Dialog in a single static field, so the close
 * button, the image tap and dismissDialog all act on the dialog shown last. A tap on the image
 * calls the supplied listener first and then dismisses.
 */
package com.zalletix.projects.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalletix.projects.a15117.R;

/**
 * 广告弹窗
 */

public class AdvertisingDialog {
    /**
     * Only one dialog is tracked. Each show call replaces it, and any earlier dialog can no longer
     * be reached through dismissDialog.
     */
    private static Dialog dialog;
    private AdClickListener clickListener;

    /**
     * 显示广告对话框URL
     *
     * @param context 上下文
     * @param title   标题
     * @param imgUrl  链接
     * @param content 显示的文字
     * @param w       显示图片的宽
     * @param h       显示图片的高
     */
    public static void showAdvertisement(Context context, String title, String imgUrl, String content, int w, int h, AdClickListener clickListener) {
        // resId 0 means no resource image, because the resource branch only runs when resId is
        // greater than 0.
        showAdvertisementDialog(context, title, imgUrl, 0, content, w, h, clickListener);
    }

    /**
     * 显示广告对话框ID
     *
     * @param context 上下文
     * @param title   标题
     * @param imgId   id
     * @param content 显示的文字
     * @param w       显示图片的宽
     * @param h       显示图片的高
     */
    public static void showAdvertisementResource(Context context, String title, int imgId, String content, int w, int h, AdClickListener clickListener) {
        // A null URL means no Glide load, because the URL branch is skipped for an empty value.
        showAdvertisementDialog(context, title, null, imgId, content, w, h, clickListener);
    }

    /**
     * Replaces the shared reference that dismissDialog and the close button act on.
     */
    public static void setDialog(Dialog dialog) {
        AdvertisingDialog.dialog = dialog;
    }

    /**
     * @param context  上下文
     * @param title    展示的标题
     * @param imageUrl 展示图片的资源地址
     * @param resId    展示图片的ID
     * @param content  展示文字
     * @param w        图片的宽
     * @param h        图片的高
     */
    public static void showAdvertisementDialog(Context context, String title, String imageUrl, int resId, String content, int w, int h, AdClickListener clickListener) {
        // Inflated with no parent. The layout parameters are supplied later in setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_advertising, null);
        dialog = new Dialog(context, R.style.AdvertisementDialogStyle);
        // 去掉弹框的标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This also stops the Back key from cancelling the dialog, which is why the key listener
        // below dismisses it by hand.
        dialog.setCancelable(false);
        // 获取广告图片控件
        ImageView pictureImageView = (ImageView) view.findViewById(R.id.picture_imageview);
        // 是不是Url图片
        if (!TextUtils.isEmpty(imageUrl)) {
            com.bumptech.glide.Glide.with(context).load(imageUrl).into(pictureImageView);
        }
        // 如果有资源图片，直接显示
        if (resId > 0) {
            pictureImageView.setImageResource(resId);
        }
        // 监听图片点击
        pictureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick();
                dialog.dismiss();
            }
        });
        // 获取关闭的控件
        ImageButton close = (ImageButton) view.findViewById(R.id.picture_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisingDialog.dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        // 设置弹出位置
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽高
        dialogWindow.setAttributes(lp);
        // The width is set on the attributes object and pushed through onWindowAttributesChanged,
        // so the dialog spans the screen width while its height follows the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置高度、宽度
        dialog.onWindowAttributesChanged(lp);
        dialog.show();
        // 设置返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat count of 0 ignores auto-repeated key events. Returning false leaves
                // the event to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    public static void dismissDialog() {
        // Covers the case where no dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface AdClickListener {
        void onClick();
    }
}

/*
 * Shows one remote image full screen under a transparent status bar. The title and the image
 * address come from the "title" and "imgUrl" intent extras. The close button finishes the
 * activity.
 */
package com.telvito.qyyz.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

public class ImageActivity extends AppCompatActivity {
    private ConstraintLayout clyActionBar;
    private ImageView ivClose;
    private TextView tvTitle;
    private ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initView();
        ivClose.setOnClickListener(view -> finish());
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        // The status bar is transparent, so the action bar is padded by its height to keep the
        // title and close button below it.
        clyActionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        String imgUrl = getIntent().getStringExtra("imgUrl");
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the layout's default text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A custom target puts the decoded bitmap straight into the image view. onLoadCleared does
        // nothing, so the bitmap stays displayed.
        Glide.with(this).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ivImage.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    private void initView() {
        clyActionBar = findViewById(R.id.cly_action_bar);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        ivImage = findViewById(R.id.iv_image);
    }
}

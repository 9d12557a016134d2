/*
 * Takes a file path and name from the intent, sets the name as the title and lets Glide decode the
 * file into the zoomable view, tied to this activity's lifecycle.
 */
package com.bravavio.ac18pro.module.photo_player;

import android.content.Context;
import android.content.Intent;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityPhotoViewPlayerBinding;
import com.bumptech.glide.Glide;
import com.framework.common_lib.base.BaseActivity;

import java.io.File;

/**
 * Shows one saved photo full size with pinch zoom (PhotoView), its file name as the title.
 */
public class PhotoPlayerActivity extends BaseActivity<ActivityPhotoViewPlayerBinding, PhotoPlayerViewModel> {

    private static final String pathIntentKey = "path";
    private static final String nameIntentKey = "name";

    public static void startActivity(Context context, String path, String fileName) {
        Intent intent = new Intent(context, PhotoPlayerActivity.class);
        intent.putExtra(pathIntentKey, path);
        intent.putExtra(nameIntentKey, fileName);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from an
        // activity the photo opens in the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_photo_view_player;
    }

    @Override
    protected Class<PhotoPlayerViewModel> getViewModel() {
        return PhotoPlayerViewModel.class;
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra(pathIntentKey);
        String name = getIntent().getStringExtra(nameIntentKey);
        // A missing name gives an empty title, and a missing path loads nothing, leaving the view
        // empty.
        mViewBinding.toolbarTitle.setText(name == null ? "" : name);
        if (path != null) {
            Glide.with(this).load(new File(path)).into(mViewBinding.photoview);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
    }
}

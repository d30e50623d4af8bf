/*
 * Feedback form screen: the user picks a type, fills in content, client and contact text plus an
 * optional serial, and attaches up to three gallery images before submitting through the
 * presenter. The image grid is a PicMultipleAdapter whose items are either type 0, the add tile,
 * or type 2, a chosen image. A tap on the add tile checks permissions and opens PictureSelector
 * with request code 188, onActivityResult rebuilds the list from the picks, and a child click
 * deletes an image. verificationBeforeSubmit checks the fields, collects image paths and calls
 * commitSheet; commitState closes the screen on success.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.FeedbackContract;
import com.telvito.qyyz.entity.PicMultipleEntity;
import com.telvito.qyyz.presenter.FeedbackPresenter;
import com.telvito.qyyz.ui.adapter.PicMultipleAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 意见反馈界面
 * 使用PictureSelector 选择文件并且上传
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter>
        implements FeedbackContract.View {
    @BindView(R.id.textBtn0)
    TextView textBtn0;
    @BindView(R.id.textBtn1)
    TextView textBtn1;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.etClient)
    EditText etClient;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etSerial)
    EditText etSerial;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.selecttype)
    TextView selecttype;
    /**
     * mType and type are kept in step by every selector: 未成年人 pairs with 4 and 投诉建议 with 1; type
     * is the value sent on submit.
     */
    String mType = "未成年人"; //反馈类型:  1、投诉建议 4、未成年人
    int type =4;

    /**
     * All three permissions must be granted before the gallery opens; if any is missing, request
     * code 1 is used to ask for them.
     */
    private static final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private PicMultipleAdapter picMultipleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEvents() {
        // The two text buttons act as a pair: the chosen one gets problen_left and the other gets
        // selector_again_bg.
        textBtn0.setOnClickListener(v -> {
            mType = "未成年人";
            type = 4;
            textBtn0.setBackground(getDrawable(R.drawable.problen_left));
            textBtn1.setBackground(getDrawable(R.drawable.selector_again_bg));
        });
        textBtn1.setOnClickListener(v -> {
            mType = "投诉建议";
            type = 1;
            textBtn1.setBackground(getDrawable(R.drawable.problen_left));
            textBtn0.setBackground(getDrawable(R.drawable.selector_again_bg));
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed characters, so leading and trailing spaces are left out; for
                // example "  ab " shows 2.
                final String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvLength.setText("0");
                } else {
                    tvLength.setText(String.valueOf(text.length()));
                }
            }
        });
        // Three columns fit the most tiles the list can hold, three images or fewer images plus
        // the add tile.
        rvPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        List<PicMultipleEntity> data = new ArrayList<>();
        // The grid starts with a lone add tile.
        data.add(new PicMultipleEntity(0));
        picMultipleAdapter = new PicMultipleAdapter(data);
        picMultipleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // This local type shadows the activity's type field; it is only the adapter's item
                // view type.
                int type = picMultipleAdapter.getItemViewType(i);
                // 0: 选择图片项, 2: 已选图片项
                switch (type) {
                    case 0:
                        // Without every permission the request is made and this tap does nothing
                        // more; the user must tap again after granting.
                        if (!EasyPermissions.hasPermissions(mActivity, permissions)) {
                            // Do not have permissions, request them now
                            EasyPermissions.requestPermissions(
                                    mActivity, "需要读取权限用来上传图片",
                                    1, permissions);
                            return;
                        }

                        List<PicMultipleEntity> picList = picMultipleAdapter.getData();
                        // Counts chosen images so the picker allows only the free slots; for
                        // example, one image chosen gives maxSelectNum 2.
                        int size = 0;
                        for (PicMultipleEntity entity : picList) {
                            if (entity.getItemType() == 2) {
                                size++;
                            }
                        }
                        if (size < 3) {
                            // The result comes back to onActivityResult under code 188; compressed
                            // copies are requested because their paths are what gets stored and
                            // uploaded.
                            PictureSelector.create(mActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .minSelectNum(1)
                                    .maxSelectNum(3 - size)
                                    .isCompress(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .forResult(188);
                        }
                        break;
                }
            }
        });
        picMultipleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int type = picMultipleAdapter.getItemViewType(i);
                // Only chosen-image tiles are handled here, and ivAbandon is their delete control.
                if (type == 2) {
                    int id = view.getId();
                    if (id == R.id.ivAbandon) {
                        picMultipleAdapter.removeAt(i);
                        //删除图片之后，如果列表中最后一个元素不是 选择图片 则添加进去

                        int len = picMultipleAdapter.getItemCount();
                        // Makes sure the list ends with one add tile: with three images and no
                        // tile, deleting one leaves two images and appends a tile; if a tile is
                        // already last, nothing is added.
                        if (len == 0
                                || picMultipleAdapter.getItemViewType(len - 1) != 0) {
                            picMultipleAdapter.addData(new PicMultipleEntity(0));
                        }
                    }
                }
            }
        });
        rvPic.setAdapter(picMultipleAdapter);

        selecttype.setOnClickListener((view) ->{
            view.setSelected(true);
           new DialogUtils().showButtomList(this, mType, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer integer, String s) {
                    // Only a non-negative index changes the choice; the selected state is cleared
                    // either way.
                    if(integer > -1) {
                        selecttype.setText(s);
                        mType = s;
                        // Any choice other than 投诉建议 maps to 4.
                        type = s.equals("投诉建议") ? 1 : 4;
                    }
                    view.setSelected(false);
                    return null;
                }
            });
        });
        tvLength.setText("0");
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled pickers and other request codes.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(selectList)) {
                // The list is rebuilt from scratch: images already chosen come first, then new
                // picks, and the old add tile is dropped.
                List<PicMultipleEntity> allPicMultipleEntity = picMultipleAdapter.getData();
                List<PicMultipleEntity> picMultipleEntityList = new ArrayList<>();
                for (PicMultipleEntity item : allPicMultipleEntity) {
                    if (item.getItemType() == 2) {
                        picMultipleEntityList.add(item);
                    }
                }

                int tempSize = picMultipleEntityList.size();
                if (tempSize < 3) {
                    // Adds only as many picks as slots remain; for example, two images kept and
                    // three picked adds one.
                    int size = 3 - tempSize;
                    size = Math.min(size, selectList.size());

                    for (int i = 0; i < size; i++) {
                        picMultipleEntityList.add(new PicMultipleEntity(selectList.get(i).getCompressPath()));
                    }
                } else {
                    // With three or more images already kept, the list is cut to the first three
                    // and new picks are dropped.
                    picMultipleEntityList = picMultipleEntityList.subList(0, 3);
                }

                // The add tile comes back only while fewer than three images are present, so a
                // full grid shows no tile.
                if (picMultipleEntityList.size() < 3) {
                    picMultipleEntityList.add(new PicMultipleEntity(0));
                }
                // Replaces the adapter's data with the rebuilt list.
                picMultipleAdapter.setNewInstance(picMultipleEntityList);
            }
        }
    }

    /**
     * The binding class routes clicks on both ids to this handler.
     */
    @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.btnSubmit) {
            verificationBeforeSubmit();
        }
    }

    /**
     * 提交之前进行校验，反馈类型、内容、客户端、联系方式不能为空
     */
    private void verificationBeforeSubmit() {
        // Checks run in order and stop at the first empty field; content, client and contact share
        // one toast message.
        if (TextUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        String client = etClient.getText().toString().trim();
        if (TextUtils.isEmpty(client)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        String contact = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            toast(R.string.hint_feedback_toast);
            return;
        }

        // The serial is optional and is sent even when empty.
        String serial = etSerial.getText().toString().trim();


        // Only type 2 items carry an image path; the add tile is skipped.
        List<PicMultipleEntity> allPicMultipleEntity = picMultipleAdapter.getData();
        List<String> picUrlList = new ArrayList<>();
        for (PicMultipleEntity item : allPicMultipleEntity) {
            if (item.getItemType() == 2) {
                picUrlList.add(item.getPicUrl());
            }
        }

        btnSubmit.setEnabled(true);
        // The int type is sent as a string, so 1 becomes "1"; the outcome comes back through
        // commitState.
        mPresenter.commitSheet(client, contact, content, serial, picUrlList, String.valueOf(type));
    }

    @Override
    public void commitState(boolean b) {
        // On failure the screen stays open with its input, and no message is shown here.
        if (b) {
            toast(getString(R.string.hint_commit_success));
            finish();
        }
    }
}

/*
 * Lets the user add a new shipping address or edit an existing one, chosen by the EDIT_MODE intent
 * extra, and offers a three-level province, city and county picker. Opening the picker loads the
 * provinces. Each item tap records that level's id and code, then asks for the next level's list
 * by the tapped id, either from a per-parent cache or from the presenter, which calls back into
 * loadAreaData. Confirm copies the picked codes; save validates the form, builds an AddressEntity
 * and passes it to the presenter's add or edit call, and handleSuccessful then closes the screen.
 */
package com.telvito.qyyz.ui.setting;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.presenter.NewPresenter;
import com.telvito.qyyz.ui.adapter.AreaAdapter;
import com.telvito.qyyz.utils.ValidateUtil;

import java.util.List;

public class NewActivity extends BaseActivity<NewPresenter> implements NewContract.View {
    /**
     * Intent extra keys: EDIT_MODE holds MODE_NEW or MODE_EDIT and is read as MODE_NEW when
     * absent; EDIT_DATA holds the serialized ManageEntity and is read only in edit mode.
     */
    public static final String EDIT_MODE = "editMode";
    public static final String EDIT_DATA = "editData";
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Caches area lists by parent id: provinces under 0, cities under their province id and
     * counties under their city id. An entry is written only in loadAreaData.
     */
    private final SparseArray<List<AreaEntity>> mArea = new SparseArray<>();
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.etClient)
    EditText etClient;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.toggleSwitch)
    Switch toggleSwitch;
    @BindView(R.id.layoutAddress)
    View layoutAddress;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCounty)
    TextView tvCounty;
    @BindView(R.id.rvArea)
    RecyclerView rvArea;
    @BindView(R.id.btnSave)
    Button btnSave;
    LinearLayoutManager linearLayoutManager;
    /**
     * Level of the list on screen: 0 province, 1 city, 2 county, -1 before any list has arrived.
     * It changes only when a list is actually shown, so each item tap is read against the list the
     * user sees.
     */
    private int areaMode = -1;
    private int editMode;
    /**
     * Address being edited; it stays null in new mode, and also in edit mode when the extra is
     * absent.
     */
    private ManageEntity mData;
    @BindView(com.xm.cxmkj.R.id.tvPlus)
    TextView tvPlus;
    private AreaAdapter areaAdapter;
    /**
     * Each level keeps an id (used as the parent key for the next level) and a code. Confirm
     * copies the codes, and save sends those copies. -1 means not picked; confirm checks only the
     * ids.
     */
    private int provinceId = -1;
    private int provinceCode = -1;
    private int cityId = -1;
    private int cityCode = -1;
    private int countyId = -1;
    private int countyCode = -1;
    private int confirmedProvinceCode = -1;
    private int confirmedCityCode = -1;
    private int confirmedCountyCode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // Any value other than MODE_NEW or MODE_EDIT leaves the title unset, and save then builds
        // an entity but sends nothing.
        editMode = this.getIntent().getIntExtra(NewActivity.EDIT_MODE, MODE_NEW);
        if (editMode == MODE_NEW) {
            tvAction.setText(R.string.text_add);
        } else if (editMode == MODE_EDIT) {
            tvAction.setText(R.string.text_edit);
            mData = (ManageEntity) this.getIntent().getSerializableExtra(NewActivity.EDIT_DATA);
            if (mData != null) {
                etClient.setText(mData.getContacts());
                etNumber.setText(mData.getPhone());
                // Only the visible text is filled; the confirmed codes stay -1, which is how save
                // knows to reuse the stored codes.
                tvLocation.setText(mData.getProvinceName() + " " + mData.getCityName() + " " + mData.getAreaName());
                etDetail.setText(mData.getAddress());
                // The stored flag counts as default only when it is the string "1"; save sends 1
                // or 2.
                toggleSwitch.setChecked("1".equals(mData.getIsDefault()));
            }
        }
        btnSave.setVisibility(View.VISIBLE);
        areaAdapter = new AreaAdapter(R.layout.item_area);
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This local shadows the mData field; inside the listener it is the tapped area
                // item.
                AreaEntity mData = areaAdapter.getItem(position);
                // Example: on the province list, tapping an item with id 11 stores its id and
                // code, shows its name in normal style, and then modifyAddressData(1, 11) brings
                // up the cities under 11. A county tap stores the pick and loads nothing further.
                if (areaMode == 0) {
                    provinceId = mData.getId();
                    provinceCode = mData.getCode();
                    tvProvince.setText(mData.getName());
                    tvProvince.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvProvince.setTypeface(Typeface.DEFAULT);
                } else if (areaMode == 1) {
                    cityId = mData.getId();
                    cityCode = mData.getCode();
                    tvCity.setText(mData.getName());
                    tvCity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvCity.setTypeface(Typeface.DEFAULT);
                } else if (areaMode == 2) {
                    countyId = mData.getId();
                    countyCode = mData.getCode();
                    tvCounty.setText(mData.getName());
                    tvCounty.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
                    tvCounty.setTypeface(Typeface.DEFAULT);
                }
                // Only province and city taps lead on to a next level.
                if (areaMode > -1 && areaMode < 2) {
                    modifyAddressData(areaMode + 1, mData.getId());
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rvArea.setLayoutManager(linearLayoutManager);
        rvArea.setAdapter(areaAdapter);
    }

    /**
     * A single handler serves every bound click and dispatches on the view id.
     */
    @OnClick({R.id.ivBack, com.xm.cxmkj.R.id.tvPlus, R.id.layoutLocation, R.id.layoutAddress, R.id.layoutContent, R.id.tvProvince, R.id.tvCity, R.id.tvCounty, R.id.tvConfirm, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case com.xm.cxmkj.R.id.tvPlus:
                // Delete applies only to an existing address; in new mode the tap is ignored.
                if (editMode == MODE_EDIT && mData != null) {
                    mPresenter.removeAddress(mData.getId());
                }
                break;
            case R.id.layoutLocation:
                // Opening the picker hides save and clears all three picks, so a fresh selection
                // starts from the provinces (parent id 0). The confirmed codes are kept, so
                // closing without confirming leaves the last confirmed location.
                layoutAddress.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                provinceId = -1;
                provinceCode = -1;
                cityId = -1;
                cityCode = -1;
                countyId = -1;
                countyCode = -1;
                modifyAddressData(0, 0);
                break;
            case R.id.layoutAddress:
                // Tapping the picker's container closes it without confirming.
                layoutAddress.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutContent:
                break;
            case R.id.tvProvince:
                // The province tab restarts from the province list and drops every pick.
                provinceId = -1;
                provinceCode = -1;
                cityId = -1;
                cityCode = -1;
                countyId = -1;
                countyCode = -1;
                modifyAddressData(0, 0);
                break;
            case R.id.tvCity:
                // Going back to cities works only while the county list is shown and a province is
                // picked; on the city list itself this tap does nothing.
                if (areaMode == 2 && provinceId != -1) {
                    cityId = -1;
                    cityCode = -1;
                    countyId = -1;
                    countyCode = -1;
                    modifyAddressData(1, provinceId);
                }
                break;
            case R.id.tvCounty:
                break;
            case R.id.tvConfirm:
                // A partial pick closes the picker without changing the location text or the
                // confirmed codes.
                if (provinceId != -1 && cityId != -1 && countyId != -1) {
                    // Once all three ids are set, the tabs hold the picked names, so the location
                    // text is read back from them.
                    String mProvince = tvProvince.getText().toString().trim();
                    String mCity = tvCity.getText().toString().trim();
                    String mCounty = tvCounty.getText().toString().trim();
                    tvLocation.setText(mProvince + " " + mCity + " " + mCounty);
                    confirmedProvinceCode = provinceCode;
                    confirmedCityCode = cityCode;
                    confirmedCountyCode = countyCode;
                }
                layoutAddress.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSave:
                verificationWhenCommit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back closes it instead of leaving the screen.
        int isVisibility = layoutAddress.getVisibility();
        if (isVisibility == View.VISIBLE) {
            layoutAddress.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks run in this order: receiver, phone present, phone format, location, detail. The first
     * failure shows a toast and stops.
     */
    private void verificationWhenCommit() {
        String mReceive = etClient.getText().toString().trim();
        if (TextUtils.isEmpty(mReceive)) {
            toast("请填写收货人");
            return;
        }

        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            toast("请填写手机号码");
            return;
        }
        if (!ValidateUtil.isMobile(number)) {
            toast(R.string.text_format);
            return;
        }

        // In edit mode this text comes from the stored address, so it passes without a new pick.
        String mLocation = tvLocation.getText().toString().trim();
        if (TextUtils.isEmpty(mLocation)) {
            toast("请选择所在地区");
            return;
        }

        String mDetail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(mDetail)) {
            toast("请填写详细地址");
            return;
        }

        boolean mDefault = toggleSwitch.isChecked();

        AddressEntity mAddressEntity = new AddressEntity();
        mAddressEntity.setContacts(mReceive);
        mAddressEntity.setPhone(number);
        mAddressEntity.setAddress(mDetail);
        // Default is sent as 1 for on and 2 for off.
        mAddressEntity.setIsDefault(mDefault ? 1 : 2);
        if (editMode == MODE_NEW) {
            // Returns with no toast if the location text is filled but the confirmed area picks are
            // missing. In new mode that cannot be sent.
            if (confirmedProvinceCode == -1 || confirmedCityCode == -1 || confirmedCountyCode == -1) {
                return;
            }
            mAddressEntity.setProvinceCode(String.valueOf(confirmedProvinceCode));
            mAddressEntity.setCityCode(String.valueOf(confirmedCityCode));
            mAddressEntity.setAreaCode(String.valueOf(confirmedCountyCode));
            mPresenter.addNewAddress(mAddressEntity);
        } else if (editMode == MODE_EDIT) {
            mAddressEntity.setId(String.valueOf(mData.getId()));
            // In edit mode the stored codes are kept unless a full new province/city/county pick
            // was confirmed.
            if (confirmedProvinceCode == -1 || confirmedCityCode == -1 || confirmedCountyCode == -1) {
                mAddressEntity.setProvinceCode(mData.getProvinceCode());
                mAddressEntity.setCityCode(mData.getCityCode());
                mAddressEntity.setAreaCode(mData.getAreaCode());
            } else {
                mAddressEntity.setProvinceCode(String.valueOf(confirmedProvinceCode));
                mAddressEntity.setCityCode(String.valueOf(confirmedCityCode));
                mAddressEntity.setAreaCode(String.valueOf(confirmedCountyCode));
            }
            mPresenter.editAddress(mAddressEntity);
        }
    }

    /**
     * Shows the list for the given level under parentId. It uses the cached list when that list is
     * non-empty; otherwise it asks the presenter, which answers through loadAreaData. An empty
     * cached list counts as missing, so it is requested again.
     */
    private void modifyAddressData(int mode, int parentId) {
        List<AreaEntity> data = mArea.get(parentId);
        if (CollectionUtils.isEmpty(data)) {
            mPresenter.getArea(mode, parentId);
        } else {
            // areaMode is set together with the list so that item taps match what is shown.
            areaMode = mode;
            areaAdapter.setNewInstance(data);
            linearLayoutManager.scrollToPosition(0);
            modifyShowState();
        }
    }

    @Override
    public void loadAreaData(int mode, int parentId, List<AreaEntity> data) {
        // Caches the list, then runs the same display steps as the cached path in
        // modifyAddressData.
        mArea.put(parentId, data);
        areaMode = mode;
        areaAdapter.setNewInstance(data);
        // The new list starts at its top instead of the previous list's scroll offset.
        linearLayoutManager.scrollToPosition(0);
        modifyShowState();
    }

    /**
     * Resets the current level's tab to the hint in bold and shows only the tabs up to that level;
     * earlier tabs keep their picked names. Mode 0 also overwrites the province name.
     */
    private void modifyShowState() {
        if (areaMode == 0) {
            tvProvince.setText(R.string.hint_option);
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvProvince.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.GONE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaMode == 1) {
            tvCity.setText(R.string.hint_option);
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvCity.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaMode == 2) {
            tvCounty.setText(R.string.hint_option);
            tvCounty.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            tvCounty.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleSuccessful() {
        toast(R.string.text_handle);
        finish();
    }
}

/*
 * Shows a purchase dialog for the box passed in its arguments: the box's icon and name, a quantity
 * field, and a grid of parameter tiles that start an open. The quantity is capped by countLimit,
 * which is how many boxes the stored spending limit buys. The text watcher and the plus/minus
 * buttons keep the count inside that cap. A tile tap goes through an agreement check and then
 * hands the box and count to OnBoxOpenListener before dismissing. Callers must supply the tile
 * list with setData and the listener before initEvents reads them.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.ui.adapter.ProviderAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BoxDialog extends BaseDialog {
    /**
     * Bundle key that getInstance writes the serialized box under and initEvents reads it back
     * from.
     */
    public static final String BOX_DATA = "boxData";
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvBox)
    TextView tvBox;
    @BindView(R.id.rvParam)
    RecyclerView rvParam;

    @BindView(R.id.layoutDecrease)
    View layoutDecrease;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.layoutIncrease)
    View layoutIncrease;
    @BindView(R.id.toggleAgree)
    ImageView toggleAgree;

    private ProviderAdapter providerAdapter;
    /**
     * Tiles for the parameter grid. setData replaces this list, so it has to be set before
     * initEvents builds the adapter from it.
     */
    private List<HomeBoxParamsEntity> data = new ArrayList<>();

    private OnBoxOpenListener onBoxOpenListener;
    private BoxEntity mBox;
    /**
     * Most boxes affordable within the stored limit. It stays 0 when the box has no price, because
     * initEvents returns before computing it.
     */
    private int countLimit;

    /**
     * Keeps the box in the fragment arguments, so it is read back from the Bundle rather than from
     * a field.
     */
    public static BoxDialog getInstance(BoxEntity data) {
        Bundle args = new Bundle();
        args.putSerializable(BOX_DATA, data);
        BoxDialog fragment = new BoxDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_box;
    }

    @Override
    protected void initEvents() {
        // The agreement toggle starts selected when UserManager reports the user as paid.
        toggleAgree.setSelected(UserManager.getInstance().isPaid());

        Bundle bd = getArguments();
        if (bd != null) {
            mBox = (BoxEntity) bd.getSerializable(BOX_DATA);
        }

        if (mBox != null) {
            ImageLoader.loadWithActivity(requireActivity(), ivBox, mBox.getIcon(), AutoSizeUtils.dp2px(requireActivity(), 225), AutoSizeUtils.dp2px(requireActivity(), 180));
            tvBox.setText(mBox.getName());
            String boxPrice = mBox.getPrice();
            // With no price the method stops here, so the quantity watcher, the adapter and the
            // grid are never set up.
            if (TextUtils.isEmpty(boxPrice)) {
                return;
            }

            BigDecimal limit = new BigDecimal(SPManager.getLimitBoxMoney());
            // Example: a limit of "100" and a price of "30" give 3.3, rounded down to one decimal,
            // so countLimit is 3. A price above the limit gives 0.
            BigDecimal divide = limit.divide(new BigDecimal(boxPrice), 1, BigDecimal.ROUND_DOWN);
            countLimit = divide.intValue();

            // With no affordable box the field starts at "0", and the watcher below keeps it at
            // "0" instead of resetting it to "1".
            if (countLimit > 0) {
                etCount.setText("1");
            } else {
                etCount.setText("0");
            }
            // TYPE_NULL keeps the keyboard from editing a special box's count, and the plus/minus
            // clicks also return early for such boxes.
            if (mBox.isSpecialBox()) {
                etCount.setInputType(InputType.TYPE_NULL);
            } else {
                etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String countStr = s.toString().trim();
                    if (TextUtils.isEmpty(countStr)) {
                        return;
                    }

                    // A value too large for an int fails parseInt and counts as above the limit;
                    // TYPE_CLASS_NUMBER keeps signs and decimals out, so that overflow is the only
                    // parse failure expected here.
                    int count;
                    try {
                        count = Integer.parseInt(countStr);
                    } catch (NumberFormatException e) {
                        count = Integer.MAX_VALUE;
                    }
                    if (count <= 0 && countLimit > 0) {
                        // Calling setText here re-enters afterTextChanged with the corrected
                        // value, which then falls inside 1..countLimit and stops the recursion.
                        // When countLimit is 0, any positive value is set to "0" and stays there.
                        etCount.setText("1");
                    } else if (count > countLimit) {
                        // Example: typing 5 with countLimit 3 shows the limit toast and sets "3".
                        // That setText re-enters the watcher, and the value then passes without
                        // changes.
                        AppUtil.getInstance().showToast("单次购买金额不能超过" + SPManager.getLimitBoxMoney() + "元");
                        etCount.setText(String.valueOf(countLimit));
                    }
                    // Moves the cursor to the end after every edit, including the corrected values
                    // written just above.
                    etCount.setSelection(etCount.getText().toString().length());
                }
            });

            providerAdapter = new ProviderAdapter(R.layout.item_parameter, data, boxPrice);
            providerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    HomeBoxParamsEntity boxParam = providerAdapter.getItem(position);
                    // The tile's times string picks the path: 1 buys with the typed count, above 1
                    // opens that many as a multiple open. Zero, negative and non-numeric values do
                    // nothing.
                    String times = boxParam.getTimes();
                    try {
                        int count = Integer.parseInt(times);
                        if (count == 1) {
                            verificationBeforeBuy();
                        } else if (count > 1) {
                            verificationBeforeMultipleBuy(count);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            });

            // The tile count below is read from data, so a null list from setData is treated as
            // empty here.
            if (data == null) {
                data = new ArrayList<>();
            }
            // The size is captured once, so the span lookup reflects the list as it was at this
            // point.
            final int size = data.size();
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
            // Two columns; an odd last tile in lists of 1, 3 or 5 spans both. Example: with 3
            // tiles, positions 0 and 1 share a row and position 2 fills the next. Lists of 6 or
            // more get one column per tile.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (size == 1) {
                        return 2;
                    } else if (size == 2) {
                        return 1;
                    } else if (size == 3) {
                        if (position == 2) {
                            return 2;
                        } else {
                            return 1;
                        }
                    } else if (size == 4) {
                        return 1;
                    } else if (size == 5) {
                        if (position == 4) {
                            return 2;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                }
            });
            // Adding spacing only when no decoration exists keeps it from stacking if initEvents
            // runs again on the same RecyclerView.
            if (rvParam.getItemDecorationCount() == 0) {
                rvParam.addItemDecoration(new GridSpacingItemDecoration(manager.getSpanCount(), AutoSizeUtils.dp2px(getContext(), 8), false));
            }
            rvParam.setLayoutManager(manager);
            rvParam.setAdapter(providerAdapter);
        }
    }


    /**
     * Returns this so the listener and data setters can be chained after getInstance.
     */
    public BoxDialog setOnBoxOpenListener(OnBoxOpenListener onBoxOpenListener) {
        this.onBoxOpenListener = onBoxOpenListener;
        return this;
    }

    public BoxDialog setData(List<HomeBoxParamsEntity> data) {
        this.data = data;
        return this;
    }


    /**
     * Close dismisses, layoutBox flips the agreement toggle, and tvRule opens the web page at
     * index 0 through Navigator.
     */
    @OnClick({R.id.ivClose, R.id.layoutBox, R.id.layoutDecrease, R.id.layoutIncrease, R.id.tvRule})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == com.xm.cxmkj.R.id.layoutBox) {
            toggleAgree.setSelected(!toggleAgree.isSelected());
        } else if (id == R.id.layoutDecrease) {
            if (mBox.isSpecialBox()) {
                return;
            }
            plusOrSubtractBox(0);
        } else if (id == R.id.layoutIncrease) {
            if (mBox.isSpecialBox()) {
                return;
            }
            plusOrSubtractBox(1);
        } else if (id == R.id.tvRule) {
            Navigator.openWeb(requireActivity(), 0);
        }
    }

    /**
     * Mode 0 decrements and mode 1 increments, keeping the count within 1..countLimit. An empty
     * field is reset to "1". Example: with count 3 and countLimit 3, mode 1 passes the limit
     * message to the listener and leaves the field unchanged.
     */
    private void plusOrSubtractBox(int mode) {
        String countStr = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            etCount.setText("1");
            return;
        }

        int count = Integer.parseInt(countStr);

        if (mode == 0) {
            if (count <= 1) {
                return;
            }
            count--;
        } else if (mode == 1) {
            if (count >= countLimit) {
                if (onBoxOpenListener != null) {
                    onBoxOpenListener.onBoxShow("单次购买金额不能超过" + SPManager.getLimitBoxMoney() + "元");
                }
                return;
            }
            count++;
        }
        // This setText also fires the text watcher, which validates the value again.
        etCount.setText(String.valueOf(count));
    }

    /**
     * Requires the agreement toggle. The count comes from the field and falls back to 1 when the
     * field is empty or unparseable. A count of 0, which happens when countLimit is 0, shows the
     * input hint. Otherwise the listener gets onBoxOpen with isMultiple false and the dialog
     * closes.
     */
    private void verificationBeforeBuy() {
        boolean agree = toggleAgree.isSelected();
        if (!agree) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_user_notice));
            return;
        }

        int count = 1;
        try {
            String countStr = etCount.getText().toString().trim();
            if (!TextUtils.isEmpty(countStr)) {
                count = Integer.parseInt(countStr);
            }
        } catch (NumberFormatException e) {
        }

        if (count <= 0) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_input));
            return;
        }

        if (onBoxOpenListener != null) {
            onBoxOpenListener.onBoxOpen(mBox, count, false);
        }

        dismiss();
    }

    /**
     * 多连开
     */
    private void verificationBeforeMultipleBuy(int count) {

        // Same agreement check as a single buy, but the count comes from the tile, so the typed
        // quantity and countLimit play no part. The open is reported with isMultiple true.
        boolean agree = toggleAgree.isSelected();
        if (!agree) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_user_notice));
            return;
        }

        if (count <= 0) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_input));
            return;
        }

        if (onBoxOpenListener != null) {
            onBoxOpenListener.onBoxOpen(mBox, count, true);
        }

        dismiss();
    }

    /**
     * onBoxOpen receives the box, the count and whether the open came from a multiple tile.
     * onBoxShow receives a message for the host to display.
     */
    public interface OnBoxOpenListener {
        void onBoxOpen(BoxEntity boxEntity, int count, boolean isMultiple);

        void onBoxShow(String msg);
    }
}

/*
 * Generic image list whose rows are built in code: a FrameLayout holding one centered ImageView of
 * fixed dp size and fixed margins. A String item loads through ImageLoader, and an Integer item is
 * used as a drawable resource id. Any other type goes to the overridable
 * onBindViewHolder(ImageView, int, DATA) hook, which does nothing by default. setData replaces the
 * list and the click listener together and rebinds all rows.
 */
package com.telvito.qyyz.ui.adapter;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

public class ImageAdapter2<DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width and height are dp and are converted at view creation. The four margins are applied as
     * raw pixels with no conversion.
     */
    private final int widthDp;
    private final int heightDp;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    private final int marginBottom;

    private List<DATA> dataList;
    private OnItemClickListener<DATA> onItemClickListener;

    /**
     * @param widthDp  宽
     * @param heightDp 高
     */
    public ImageAdapter2(int widthDp, int heightDp, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super();
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DisplayMetrics dm = parent.getContext().getResources().getDisplayMetrics();

        // Converts dp to px, then rounds by adding 0.5 and truncating. For example, 45dp at
        // density 2.75 gives 123.75 + 0.5 = 124.25, which becomes 124.
        final int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, dm) + 0.5F);
        final int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, dm) + 0.5F);

        FrameLayout flyContent = new FrameLayout(parent.getContext());
        ImageView imageView = new ImageView(parent.getContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        flp.leftMargin = marginLeft;
        flp.topMargin = marginTop;
        flp.rightMargin = marginRight;
        flp.bottomMargin = marginBottom;
        flyContent.addView(imageView, flp);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the frame.
        return new RecyclerView.ViewHolder(flyContent) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout flyContent = (FrameLayout) holder.itemView;
        // Child 0 is the only view onCreateViewHolder adds, so the cast always finds the
        // ImageView.
        final ImageView ivImg = (ImageView) flyContent.getChildAt(0);

        final DATA data = dataList.get(position);
        if (data instanceof String) {
            ImageLoader.load(flyContent.getContext(), ivImg, (String) data);
        } else if (data instanceof Integer) {
            ivImg.setImageResource((Integer) data);
        } else {
            onBindViewHolder(ivImg, position, data);
        }
        // The listener field is read at click time, so a later setData with a null listener turns
        // clicks off. The position is the one captured at bind time.
        ivImg.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(ivImg, position, data);
            }
        });
    }

    /**
     * Subclasses override this to render item types that are neither String nor Integer.
     */
    public void onBindViewHolder(@NonNull ImageView iv, int position, DATA data) {

    }

    public void setData(@Nullable List<DATA> dataList, @Nullable OnItemClickListener<DATA> onItemClickListener) {
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never reached with a null
        // dataList.
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    public interface OnItemClickListener<DATA> {
        void onItemClick(@NonNull ImageView iv, int position, @Nullable DATA data);
    }
}

/*
 * Shows preset points as a grid of thumbnail cards, followed by one extra footer card after the
 * last point. onBindViewHolder tells the two apart by position: positions below the list size bind
 * a PrePointBean (name, image file or placeholder, edit-mode checkbox, home marker), and the final
 * position binds an empty card with the footer background. Both kinds size the thumbnail to a
 * quarter of the screen width at a 16:9 ratio. Taps on either go to the one OnItemClick listener,
 * with a flag saying whether the footer was hit.
 */
package com.bravavio.ac18pro.module.live_player.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class PrePointSetAdapter extends RecyclerView.Adapter<PrePointSetAdapter.PrePointHolder> {
    /**
     * Number of columns the screen width is split into when each thumbnail's width is worked out.
     */
    private int COLUMN = 4;
    private int MARGIN = 5;
    /**
     * Starts empty, so before setData is called getItemCount returns 1 and only the footer is
     * shown.
     */
    private List<PrePointBean> mDataSet = new ArrayList<>();
    private Context context;

    public PrePointSetAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PrePointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).
                inflate(R.layout.item_pre_point, parent, false);
        PrePointHolder prePointHolder = new PrePointHolder(inflate);
        return prePointHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PrePointHolder holder, int position) {
        // Positions 0 to size-1 are points and position size is the footer; with 3 points,
        // positions 0–2 bind points and position 3 binds the footer.
        if (position < mDataSet.size()) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    LogUtils.dTag("choice", "adapter click position:" + position);
                    // false marks a point tap; the position sent is the one captured when this
                    // holder was bound.
                    onItemClick.onItemCLick(position, false);
                }
            });

          PrePointBean prePointBean = mDataSet.get(position);
            // Visibility and checked state are set on every bind because holders are recycled and
            // would otherwise keep another row's checkbox, home marker or tick.
            if (prePointBean.isEditMode()) {
                holder.cbPointCheck.setVisibility(View.VISIBLE);
            } else {
                holder.cbPointCheck.setVisibility(View.GONE);
            }

            if (prePointBean.isHomePoint()==1){
              holder.tvHomeIcon.setVisibility(View.VISIBLE);
            }else {
              holder.tvHomeIcon.setVisibility(View.GONE);
            }

            holder.cbPointCheck.setChecked(prePointBean.isCheck());

            // Clears the footer background that a recycled holder may still carry from the footer
            // branch.
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.color.transparent,null);
            holder.ivPrePointIcon.setBackground(drawable);
            holder.tvPrePointName.setVisibility(View.VISIBLE);
            holder.tvPrePointName.setText(prePointBean.getName());
            // The bitmap is decoded from the file path on each bind; a null or empty path shows
            // the placeholder instead.
            if(!TextUtils.isEmpty(prePointBean.getPicPath())){
                holder.ivPrePointIcon.setImageBitmap(BitmapFactory.decodeFile(prePointBean.getPicPath()));
            } else {
                holder.ivPrePointIcon.setImageResource(R.mipmap.ic_empty_list);
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivPrePointIcon.getLayoutParams();
            int widthPixels = holder.ivPrePointIcon.getContext().getResources().getDisplayMetrics().widthPixels;
            // The width minus five 3 dp gaps, split four ways; if dpToPx(3) gives 9 on a 1080 px
            // screen, w = (1080 − 45) / 4 = 258 and h = 258 × 9 / 16.0 = 145.125, cut to 145.
            int w = (widthPixels-(COLUMN+1)* ScreenUtils.dpToPx(context,3))/COLUMN;
            int h = (int) (w*9/16.0);
            layoutParams.width = w;
            layoutParams.height = h;
            holder.ivPrePointIcon.setLayoutParams(layoutParams);

        } else {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemCLick(position, true);
                }
            });

            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.footer_shape,null);

            holder.cbPointCheck.setVisibility(View.GONE);
            holder.tvHomeIcon.setVisibility(View.GONE);
            // Drops any point image left from reuse; INVISIBLE rather than GONE keeps the name's
            // space, so the footer card takes the same room as a point card.
            holder.ivPrePointIcon.setImageBitmap(null);
            holder.ivPrePointIcon.setBackground(drawable);
            holder.tvPrePointName.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivPrePointIcon.getLayoutParams();
            int widthPixels = holder.ivPrePointIcon.getContext().getResources().getDisplayMetrics().widthPixels;
            int w = (widthPixels-(COLUMN+1)* ScreenUtils.dpToPx(context,3))/COLUMN;
            // Whole-number arithmetic: 258 × 9 / 16 = 2322 / 16 = 145, the same value the point
            // branch reaches by truncating.
            int h = w*9/16;
            layoutParams.width = w;
            layoutParams.height = h;
            holder.ivPrePointIcon.setLayoutParams(layoutParams);

        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the footer card.
        return mDataSet.size() + 1;
    }

    public void setData(List<PrePointBean> dataSet) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show up on the next bind; notifyDataSetChanged rebinds every card.
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    public List<PrePointBean> getDataSet() {
        return mDataSet;
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * isFooter is true when the last, extra card was tapped, and pos then equals the number of
         * points.
         */
        void onItemCLick(int pos, boolean isFooter);
    }

    public static class PrePointHolder extends RecyclerView.ViewHolder {
        ShapeableImageView ivPrePointIcon;
        TextView tvPrePointName;
        CheckBox cbPointCheck;
        TextView tvHomeIcon;

        public PrePointHolder(@NonNull View itemView) {
            super(itemView);
            ivPrePointIcon = itemView.findViewById(R.id.ivPrePointIcon);
            tvPrePointName = itemView.findViewById(R.id.tvPrePointName);
            cbPointCheck = itemView.findViewById(R.id.cbPointCheck);
            tvHomeIcon = itemView.findViewById(R.id.tvHomeIcon);
        }
    }
}

/*
 * Base holder whose setVisibility hides an item by marking it GONE and shrinking its layout params
 * to 0 by 0, and shows it again at full width with wrapped height.
 */
package org.calderel.teleri.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {


    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setVisibility(boolean show){
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(show){
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else{
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        // Setting the params back is what makes the changed size apply on the next layout pass.
        itemView.setLayoutParams(param);

    }
}

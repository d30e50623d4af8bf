/*
 * Lists question and answer entries as expandable rows and keeps each row's open state in the
 * item's isOpen, so a recycled view is rebound to the right state.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.ProblemEntity

class ProblemAdapter(
    var onClick:(Int)->Unit
) : BaseQuickAdapter<ProblemEntity, BaseViewHolder>(
    R.layout.item_problem_layout,
    null
) {

    override fun convert(holder: BaseViewHolder, item: ProblemEntity) {
        holder.setText(R.id.title, item.problem)
            .setText(R.id.content, item.answer)
            .setGone(R.id.content, !item.isOpen)
        val title = holder.getView<View>(R.id.title)
        val selectTitle = holder.getView<View>(R.id.selectTitle)
        val content = holder.getView<View>(R.id.content)
        val imageRight = holder.getView<ImageView>(R.id.imageRight)
        selectTitle.isSelected = item.isOpen
        imageRight.isSelected = item.isOpen
        // A title tap flips isOpen and updates the answer's visibility and the selected looks in
        // place without rebinding, then passes the current adapter position to onClick.
        title.setOnClickListener {
            item.isOpen = !item.isOpen
            it.isSelected = item.isOpen
            content.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            imageRight.isSelected = item.isOpen
            onClick(holder.adapterPosition)
        }
    }


}

/*
 * Shows one grid cell per sub type, with its name and an icon. A tap first checks reachability off
 * the main thread. When the network is reachable it opens the book for that sub type; otherwise it
 * shows a network-error toast.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.utils.AppUtil
import com.telvito.qyyz.utils.ImageLoader

class MenuRightSonAdapter(data: MutableList<MenuEntity.SunTypesBean>) :
    BaseQuickAdapter<MenuEntity.SunTypesBean,
            BaseViewHolder>(R.layout.item_menu_right_son, data) {
    override fun convert(holder: BaseViewHolder, item: MenuEntity.SunTypesBean) {
       holder.setText(R.id.name,item.name)
        // Each icon is loaded at 64 dp square with a cross-fade, and zhanweifu_5 is shown until it
        // arrives.
        ImageLoader.loadCrossFade(context,holder.getView<ImageView>(R.id.image),item.icon,R.drawable.zhanweifu_5,SizeUtils.dp2px(64f),SizeUtils.dp2px(64f))
        holder.getView<View>(R.id.layout).setOnClickListener { view ->
            // isAvailableByPing does blocking network I/O, so it runs on a worker thread and the
            // result is handled back on the view's thread.
            Thread {
                val available = NetworkUtils.isAvailableByPing()
                view.post {
                    if (available) {
                        // The context is cast to Activity, so this adapter has to be attached to
                        // views that live in an Activity. The numeric id is passed as a string.
                        Navigator.openBook(context as Activity,item.id.toString())
                    } else {
                        AppUtil.getInstance().showToast(context.getString(R.string.text_network_error))
                    }
                }
            }.start()

        }

    }

    }

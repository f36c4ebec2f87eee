/*
 * The bound atomizer's scent bottles (opened with SCENT_KEY, the device): each bottle's scent and
 * remaining level. Tapping a bottle opens the cloud's scent list, and a new cartridge of the chosen
 * scent goes into that bottle; a row's reset puts in a full cartridge of the scent it holds. Both
 * go through ScentPresenter.resetCartridge, which then reloads the dashboard into the list.
 */
package com.talterix.app.ui.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.storage.AppPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.data.model.ScentEntity
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.databinding.ActivityScentBottlesManageBinding
import com.talterix.app.databinding.DialogAtomizerLayoutBinding
import com.talterix.app.databinding.ItemH40LayoutBinding
import com.talterix.app.databinding.ItemScentBottlesLayoutBinding
import com.talterix.app.ui.main.presenter.ScentPresenter
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.LanguageHelper
import views.DeviceView

class ScentBottlesManageActivity :
    BaseCommTitleActivity<ActivityScentBottlesManageBinding, ScentPresenter>(), DeviceView {

    /** The bottle whose scent choice waits for the cloud's scent list. */
    private var choosing: DeviceInfoBean.ScentEntity? = null

    private val adapter = object : BaseQuickAdapter<DeviceInfoBean.ScentEntity, BaseViewHolder>(
        R.layout.item_scent_bottles_layout
    ) {
        override fun convert(holder: BaseViewHolder, item: DeviceInfoBean.ScentEntity) {
            val row = ItemScentBottlesLayoutBinding.bind(holder.itemView)
            // The name comes from the first translation whose lang equals the app's current
            // language. It falls back to the bottle's own name when translations are null or none
            // match.
            row.tvName.text = item.translations?.firstOrNull { it.lang == LanguageHelper.language }?.name ?: item.name
            // If percentage carries a fraction, toInt drops it, so 67.9 fills the bar to 67 and
            // reads "67%".
            row.pgbScent.progress = item.percentage.toInt()
            row.tvPgb.text = "${item.percentage.toInt()}%"
            row.tvTips.setText(R.string.main_reset_level)
        }
    }

    override fun getContentLayoutRes() = R.layout.activity_scent_bottles_manage

    override fun initBinding(inflater: LayoutInflater?) = ActivityScentBottlesManageBinding.inflate(inflater!!)

    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.label_scent_bottles))
        // The tapped bottle is remembered before the scent list is requested, because showScents
        // needs it when the list arrives.
        adapter.setOnItemClickListener { _, _, position ->
            choosing = adapter.data[position]
            mPresenter.loadScentList()
        }
        adapter.addChildClickViewIds(R.id.tv_tips)
        // Only taps on tv_tips, the reset text, reach this listener. The bottle's current scentId
        // and position are sent, so the same scent is put back in full.
        adapter.setOnItemChildClickListener { _, _, position ->
            val bottle = adapter.data[position]
            mPresenter.resetCartridge(bottle.scentId, bottle.position)
        }
        binding.recycleView.adapter = adapter
        // When no device comes with the intent, the device info stored in AppPrefs is shown
        // instead.
        showBottles(intent.getSerializableExtra("SCENT_KEY") as? DeviceInfoBean ?: AppPrefs.instance.getDeviceInfo())
    }

    private fun showBottles(bean: DeviceInfoBean?) {
        // A null device or scent list gives an empty list. Bottles are ordered by position, lowest
        // first, whatever order they arrive in.
        adapter.setList(bean?.scent.orEmpty().sortedBy { it.position })
    }

    private fun chooseScent(bottle: DeviceInfoBean.ScentEntity, scents: List<ScentEntity?>) {
        val dialogBinding = DialogAtomizerLayoutBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this).apply { setContentView(dialogBinding.root) }
        dialogBinding.tvTip.text = getString(R.string.main_choose_scent, bottle.position)
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        val choices = object : BaseQuickAdapter<ScentEntity?, BaseViewHolder>(
            R.layout.item_h40_layout, scents.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: ScentEntity?) {
                val row = ItemH40LayoutBinding.bind(holder.itemView)
                row.tvName.text = item?.translations?.firstOrNull { it.lang == LanguageHelper.language }?.name ?: item?.name
                // The tick marks the scent the bottle holds now. The bottle's Int scentId is
                // widened to Long to match the list's ids.
                row.ivCheck.visibility = if (item?.id == bottle.scentId.toLong()) View.VISIBLE else View.GONE
            }
        }
        choices.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            // Null entries in the list show no name and do nothing when tapped. A real choice
            // passes its Long id as an Int.
            choices.data[position]?.let { mPresenter.resetCartridge(it.id.toInt(), bottle.position) }
        }
        dialogBinding.recycleView.adapter = choices
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun showFailure() {
        CustomToast.showDefault(getString(R.string.request_failed))
    }

    override fun showDashboard(item: DeviceInfoBean?) = showBottles(item)

    override fun onDashboardSuccess(item: DeviceInfoBean?, code: Int) {
        // Only a positive code shows the returned device. A code of 0 or below keeps the old list
        // and shows the failure toast.
        if (code > 0) showBottles(item) else showFailure()
    }

    override fun showScents(list: List<ScentEntity?>?) {
        // Clearing choosing means a scent list that arrives without a bottle tap opens no dialog.
        // A second list for the same tap also opens none.
        choosing?.let { chooseScent(it, list.orEmpty()) }
        choosing = null
    }

    /**
     * Every call shows the failure toast, whatever the code. The scent list itself is handled only
     * in showScents.
     */
    override fun onAllScent(list: List<ScentEntity?>?, code: Int) = showFailure()

    override fun onResetCartridge(code: Int) {
        // Only code 200 counts as success here. Any other code, even another 2xx, shows the
        // failure toast.
        if (code != 200) showFailure()
    }
}

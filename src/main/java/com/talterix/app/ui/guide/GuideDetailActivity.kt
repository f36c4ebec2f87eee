/*
 * Shows the guide pages for the type chosen in GuideMainActivity as a horizontally paged list,
 * with previous and next buttons that track the current page. initViews sets the title and turns
 * the list's existing layout manager horizontal. initData builds the adapter from
 * ScentItemProvider and wires the page listener. The listener updates button visibility and stores
 * the position in currPos, which both buttons page from. The right title action closes other
 * activities and opens MainActivity.
 */
package com.talterix.app.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talterix.app.R
import com.talterix.app.TalteRixApp
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityGuideDatailBinding
import com.talterix.app.ui.main.MainActivity
import com.talterix.app.utils.ScentItemProvider
import app.model.UrlContent

class GuideDetailActivity : BaseCommTitleActivity<ActivityGuideDatailBinding, BasePresenter<MvpView>>() {

    /**
     * Last position reported by the page listener; it starts at 0 to match the first page.
     */
    private var currPos = 0

    override fun initData() {
        super.initData()
        val contentList =
            ScentItemProvider.getItemsByType(GuideMainActivity.getSelectedType())
        val adapter: BaseQuickAdapter<UrlContent?, BaseViewHolder> =
            ItemGuideDetail(
                R.layout.item_guide_detail_layout,
                contentList
            )
        binding.recycleView.setAdapter(adapter)
        // The previous button is hidden before any page change is reported, since the list opens
        // on the first page.
        binding.rlPrevious.setVisibility(View.INVISIBLE)
        binding.recycleView.setOnPagerChageListener { position: Int ->
            if (position == 0) {
                binding.rlPrevious.setVisibility(View.INVISIBLE)
                binding.view.setVisibility(View.VISIBLE)
                binding.rlNext.setVisibility(View.VISIBLE)
            } else if (position > 0 && position < contentList.size - 1) {
                binding.rlPrevious.setVisibility(View.VISIBLE)
                binding.view.setVisibility(View.VISIBLE)
                binding.rlNext.setVisibility(View.VISIBLE)
            } else if (position == contentList.size - 1) {
                binding.rlPrevious.setVisibility(View.VISIBLE)
                binding.view.setVisibility(View.VISIBLE)
                binding.rlNext.setVisibility(View.INVISIBLE)
            }
            // The position is stored whichever branch matched, even when none did.
            currPos = position
        }
        binding.rlPrevious.setOnClickListener(View.OnClickListener { v: View? ->
            binding.recycleView.setOnPagerPosition(currPos - 1)
        })
        binding.rlNext.setOnClickListener(View.OnClickListener { v: View? ->
            binding.recycleView.setOnPagerPosition(currPos + 1)
        })
    }

    protected override fun initViews() {
        super.initViews()
        initTitle(
            ScentItemProvider.getTitleByType(
                GuideMainActivity.getSelectedType()
            ), getString(R.string.guide_title)
        )
        // This reuses the manager the list already has, so the layout must supply a
        // LinearLayoutManager or the cast throws.
        val layoutManager =
            binding.recycleView.getLayoutManager() as LinearLayoutManager
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.recycleView.setLayoutManager(layoutManager)
    }

    protected override fun onRightClicked() {
        super.onRightClicked()
        // All listed activities other than this one are finished, then this one, and MainActivity
        // is then started.
        this.finishAllActivitiesExcept(
            GuideDetailActivity::class.java,
            TalteRixApp.getInstance().getActivities()
        )
        finishAfterTransition()
        toActivity(
            this@GuideDetailActivity, MainActivity::class
                .java
        )
    }

    protected override fun initBinding(inflater: LayoutInflater?): ActivityGuideDatailBinding {
        // inflater!! throws if null is passed in.
        return ActivityGuideDatailBinding.inflate(inflater!!)
    }

    protected override fun getContentLayoutRes(): Int {
        return R.layout.activity_guide_datail
    }

    class ItemGuideDetail(layoutResId: Int, dataList: MutableList<UrlContent?>) :
        BaseQuickAdapter<UrlContent?, BaseViewHolder>(layoutResId, dataList) {
        /**
         * The page label is the 1-based position over the item count; for example, the third of 5
         * items shows 3/5.
         */
        protected override fun convert(holder: BaseViewHolder, item: UrlContent?) {
            holder.getView<TextView>(R.id.tv_content).setText(item?.content)
            holder.getView<TextView>(R.id.tv_page_number).setText(
                (holder.getAdapterPosition() + 1).toString() + "/" + data.size
            )
        }
    }
}

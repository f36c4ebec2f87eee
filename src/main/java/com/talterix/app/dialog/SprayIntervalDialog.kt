/*
 * A dialog for picking one of four fixed spray intervals. The choice is held in selectedInterval.
 * Tapping an option stores its value and recolors all four views, so exactly one looks selected.
 * Confirm passes the chosen value itself to onOptionSelected and dismisses; cancel dismisses
 * without a callback. A dialog that the system restores without its callback closes itself.
 */
package com.talterix.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.talterix.app.R
import com.talterix.app.base.BaseDialogFragment
import com.talterix.app.databinding.DialogSprayIntervalLayoutBinding
import listener.OptionCallback

class SprayIntervalDialog() : BaseDialogFragment<DialogSprayIntervalLayoutBinding>() {

    private var callback: OptionCallback? = null

    private val intervalOptions = intArrayOf(10, 20, 30, 60)

    private var selectedInterval: Int = intervalOptions.first()

    /**
     * A current value outside the options falls back to the first option, so 45 becomes 10.
     */
    constructor(currentInterval: Int, callback: OptionCallback) : this() {
        this.callback = callback
        selectedInterval =
            if (currentInterval !in intervalOptions) intervalOptions.first() else currentInterval
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun doBeforeOnCreate() {
        super.doBeforeOnCreate()
        isImmerse = false
    }

    override fun getLayoutResId() = R.layout.dialog_spray_interval_layout

    override fun initBinding(inflater: LayoutInflater?): DialogSprayIntervalLayoutBinding {
        return DialogSprayIntervalLayoutBinding.inflate(inflater!!)
    }

    override fun initData() {
        super.initData()
        // Views are tied to array entries by index, so the array's order must match these four
        // views.
        bindIntervalOption(binding.tvInterval10, intervalOptions[0])
        bindIntervalOption(binding.tvInterval20, intervalOptions[1])
        bindIntervalOption(binding.tvInterval30, intervalOptions[2])
        bindIntervalOption(binding.tvInterval60, intervalOptions[3])

        // Cancel and confirm are found by id under the root rather than through binding fields.
        // The tv_confirm view is given the confirm text.
        val tvCancel = binding.root.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = binding.root.findViewById<TextView>(R.id.tv_confirm)
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.text = getString(R.string.confirm)
        tvConfirm.setOnClickListener {
            // The interval value itself is sent as the option code, for example 30.
            callback?.onOptionSelected(selectedInterval)
            dismiss()
        }
    }

    private fun bindIntervalOption(view: TextView, value: Int) {
        updateIntervalOption(view, value)
        view.setOnClickListener {
            selectedInterval = value
            refreshIntervalOptions()
        }
    }

    /**
     * All four are redrawn so that the previously selected view loses its highlight.
     */
    private fun refreshIntervalOptions() {
        updateIntervalOption(binding.tvInterval10, intervalOptions[0])
        updateIntervalOption(binding.tvInterval20, intervalOptions[1])
        updateIntervalOption(binding.tvInterval30, intervalOptions[2])
        updateIntervalOption(binding.tvInterval60, intervalOptions[3])
    }

    private fun updateIntervalOption(view: TextView, value: Int) {
        // isSelected is set first and then read to choose the text color.
        view.isSelected = selectedInterval == value
        view.setTextColor(
            requireContext().getColor(
                if (view.isSelected) R.color.text_selected else R.color.text_unselected
            )
        )
    }
}

/*
 * Shows a dialog with a seek bar set to the given progress and a label that mirrors its value;
 * confirming passes the label's number to the callback. The progress and callback come through the
 * constructor rather than fragment arguments, so a dialog that the system restores without them
 * closes itself. initData wires every listener.
 */
package com.talterix.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import com.talterix.app.R
import com.talterix.app.base.BaseDialogFragment
import com.talterix.app.databinding.DialogLedSeekbarLayoutBinding
import listener.OptionCallback

class LEDSeekBarDialog() : BaseDialogFragment<DialogLedSeekbarLayoutBinding>() {

    private var callback: OptionCallback? = null
    private var progress: Int = 0

    constructor(
        progress: Int,
        callback: OptionCallback
    ) : this() {
        this.callback = callback
        this.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun doBeforeOnCreate() {
        super.doBeforeOnCreate()
        // Turns off isImmerse before the base class creates the dialog.
        isImmerse = false

    }

    override fun initData() {
        super.initData()
        binding.sbBar.progress = progress
        binding.tvSeek.text = progress.toString()
        binding.sbBar.setOnSeekBarChangeListener (object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The label updates only when the user lifts their finger, so during a drag it
                // still shows the last released value.
                binding.tvSeek.text = "${seekBar?.progress}"

            }
        })

        // dialog
        val tvDialogRight = binding.root.findViewById<TextView>(R.id.tv_right)
        val tvDialogLeft = binding.root.findViewById<TextView>(R.id.tv_left)

        // Cancel closes the dialog without calling the callback.
        tvDialogLeft.setOnClickListener {
            dismiss()
        }

        tvDialogRight.text = getString(R.string.confirm)

        tvDialogRight.setOnClickListener {
            // Parses the label, not the bar, so the reported value is the one at the last release,
            // or the initial progress if the bar was never touched; for example, start at 40, drag
            // to 75 and release, and confirm reports 75.
            callback?.onOptionSelected(binding.tvSeek.text.toString().toInt())
            dismiss()
        }
    }

    override fun initBinding(inflater: LayoutInflater?): DialogLedSeekbarLayoutBinding {
        return DialogLedSeekbarLayoutBinding.inflate(inflater!!)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_led_seekbar_layout
}

/*
 * The About screen: app name and version, the privacy policy and terms pages in WebViewActivity,
 * and the newest log file of LogUtil's folder sent through a share intent.
 */
package com.talterix.app.ui.main

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import com.cyrolor.basic.log.FilePathManager
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityAboutBinding
import com.talterix.app.ui.WebViewActivity
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.WebUrls
import java.io.File

class AboutActivity : BaseCommTitleActivity<ActivityAboutBinding, BasePresenter<MvpView>>() {

    override fun getContentLayoutRes() = R.layout.activity_about

    override fun initBinding(inflater: LayoutInflater?) = ActivityAboutBinding.inflate(inflater!!)

    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.label_about))
        // The version name is read from the installed package info of the app itself, with no
        // extra flags.
        binding.tvVersion.text =
            getString(R.string.main_version, packageManager.getPackageInfo(packageName, 0).versionName)
        binding.tvPrivacy.setOnClickListener {
            WebViewActivity.launch(this, getString(R.string.privacy_policy),
                WebUrls.PRIVACY_POLICY_URL, WebViewActivity.PRIVACY)
        }
        binding.tvService.setOnClickListener {
            WebViewActivity.launch(this, getString(R.string.terms_of_service),
                WebUrls.USER_TERMS_URL, WebViewActivity.SERVICE_PRO)
        }
        binding.tvShareLog.setOnClickListener { shareLog() }
    }

    private fun shareLog() {
        // Only plain files count, and the one modified last wins; listFiles returns null when the
        // log path is not a readable directory, so the safe call then gives null, just as an empty
        // folder does through maxByOrNull.
        val log = File(FilePathManager.getInstance().logPath).listFiles { f -> f.isFile }
            ?.maxByOrNull { it.lastModified() }
        if (log == null) {
            CustomToast.showDefault(getString(R.string.main_no_log))
            return
        }
        // The authority is the package name plus .fileprovider; getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority covers the log
        // folder.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", log)
        // The read grant lets the app picked in the chooser open the content URI without any
        // storage permission of its own.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, getString(R.string.label_share_log)))
    }
}

/*
 * Hosts TutorialFragment in the container view under a back arrow that gets a SwitchClickListener.
 */
package com.jaltevo.fendano.tuya.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import app.base.SwitchClickListener
import app.works.TutorialFragment
import com.jaltevo.fendano.tuya.R

/** The tutorial list on a page of its own, with a back button. */
class TutorialActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        ActivityCompat.requireViewById<View>(this, R.id.backImage).setOnClickListener(SwitchClickListener(this, 7))
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, TutorialFragment()).commit()
        }
    }
}

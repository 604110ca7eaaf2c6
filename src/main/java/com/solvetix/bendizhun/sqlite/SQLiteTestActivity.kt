/*
 * An activity that only runs the base onCreate and sets no content view.
 */
package com.solvetix.bendizhun.sqlite

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SQLiteTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

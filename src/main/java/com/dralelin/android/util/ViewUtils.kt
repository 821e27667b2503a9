/*
 * Adds a toast extension to any Context that shows the message at once for Toast.LENGTH_LONG.
 */
package com.dralelin.android.util

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

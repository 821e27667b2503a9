/*
 * Declares an IOException subtype that passes its message to IOException, so any handler catching
 * IOException also catches it.
 */
package com.dralelin.android.util

import java.io.IOException

class NoInternetException(message: String) : IOException(message)

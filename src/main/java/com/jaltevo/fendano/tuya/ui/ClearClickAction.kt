package com.jaltevo.fendano.tuya.ui

/**
 * Click action of the clear icon: clears the search box through onClear.
 */
class ClearClickAction(private val keyword: String, private val onClear: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}

package com.jaltevo.fendano.tuya.bean

/**
 * A tutorial category; value is sent as the category query ("-100" stands for the videos). Two
 * categories with the same name and value are equal, so a selection survives a reload.
 */
data class TutorialCategory(
    var name: String = "",
    var value: String = ""
)

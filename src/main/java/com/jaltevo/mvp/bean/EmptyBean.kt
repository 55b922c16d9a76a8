package com.jaltevo.mvp.bean

/**
 * The result of a call that returns no data.
 */
class EmptyBean

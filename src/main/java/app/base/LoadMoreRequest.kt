package app.base

/** The request a tab's page hook may carry; the hosts pass none today. */
class LoadMoreRequest

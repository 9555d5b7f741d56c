package com.valnonor.sdk.ui;

/**
 * Shows every message that holds the keyword, in place of the list; paging stops until the
 * next refresh.
 */
class MessageSearchTask extends MessageLoadTask {
    MessageSearchTask(MessageWindow window, String keyword) {
        super(window, keyword, 1);
    }
}

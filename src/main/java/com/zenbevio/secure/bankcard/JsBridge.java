package com.zenbevio.secure.bankcard;

/**
 * The object the bank-info pages reach as "mobileclient". The pages call nothing on it yet.
 */
final class JsBridge {
    final BankWebPage page;

    JsBridge(BankWebPage page) {
        this.page = page;
    }
}

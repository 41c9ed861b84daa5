/*
 * A sealed hierarchy, so a `when` over its three message-carrying subclasses can be checked for
 * exhaustiveness.
 */
package com.telsarel.ai.app.feature.article

sealed class ArticleException(msg: String) : RuntimeException(msg) {
    class Unknown(msg: String) : ArticleException(msg)
    class InsufficientCredits(msg: String) : ArticleException(msg)
    class BizError(msg: String) : ArticleException(msg)
}

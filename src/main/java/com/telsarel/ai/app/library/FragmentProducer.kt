/*
 * Returns the same held fragment on each call, as a producer function.
 */
package com.telsarel.ai.app.library

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/*
 * Gives BaseActivity a concrete subclass whose body is empty, adding no behaviour of its own.
 */
package app.base;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public class DefaultBaseActivity extends BaseActivity {
}

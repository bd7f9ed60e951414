/*
 * Style holder that carries an Android Context in a public field.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder extends BaseStyleHolder {
   public Context context;
}

/*
 * Contract for obtaining an install identifier string from an Android Context.
 */
package app.versioning;

import android.content.Context;

public interface IdentifierProvider {
  String getInstallId(Context context);
}

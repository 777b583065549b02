/*
 * Settings object where every setter except setSettingsManager has an empty body; that one keeps
 * the manager in a public field. Queries report fixed values: a volume of 1.0, not muted, an empty
 * version string and an empty adapter status list. initialize does no setup; it passes a message
 * to j_2.f and posts a q_2 task tagged 19 through d_2.b.
 */
package ads.client;

import com.google.android.gms.internal.ads.jc_2;
import com.google.android.gms.internal.ads.mb_2;

import java.util.Collections;
import java.util.List;

public final class NoOpMobileAdsSettings extends MobileAdsSettingsStub
{
  /**
   * Set only by setSettingsManager and null before that call.
   */
  public mb_2 settingsManager;

  @Override
  public final void setAdapterFactory(jc_2 adapterFactory)
  {
  }

  @Override
  public final void setSettingsManager(mb_2 settingsManager)
  {
    this.settingsManager = settingsManager;
  }

  @Override
  public final void setInitializationListener(InitializationListener initializationListener)
  {
  }

  @Override
  public final void setAppId(String appId)
  {
  }

  @Override
  public final void setAppMuted(boolean muted)
  {
  }

  @Override
  public final void openDebugMenu(com.google.android.gms.dynamic.b_2 context, String adUnitId)
  {
  }

  @Override
  public final void openAdInspector(com.google.android.gms.dynamic.b_2 context, String adUnitId)
  {
  }

  @Override
  public final void disableAdapterInitialization()
  {
  }

  @Override
  public final float getAppVolume()
  {
    // The result stays 1.0 even after setAppVolume, because that setter discards its value.
    return 1.0F;
  }

  @Override
  public final void setTestMode(boolean enabled)
  {
  }

  @Override
  public final String getVersionString()
  {
    return "";
  }

	@Override
	public final List getAdapterStatuses()
  {
    // Collections.EMPTY_LIST is the shared immutable empty list, so adding to the returned list
    // throws UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  @Override
  public final void initialize()
  {
    com.google.android.gms.ads.internal.util.client.j_2.f("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
		com.google.android.gms.ads.internal.util.client.d_2.b.post(new com.bumptech.glide.q_2(this, 19));
  }

	@Override
	public final void setPluginName(String pluginName)
  {
  }

  @Override
  public final boolean isAppMuted()
  {
    return false;
  }

  @Override
  public final void setUserId(String userId)
  {
  }

  @Override
  public final void setAppVolume(float volume)
  {
  }

	@Override
	public final void setRequestConfiguration(RequestConfigParcel configuration)
  {
  }
}

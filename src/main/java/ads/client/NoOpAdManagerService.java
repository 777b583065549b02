/*
 * Ad loader builder where every setter except setAdListener has an empty body and ignores its
 * argument; the listener is kept in a public field. build returns an OutdatedServicesCallback
 * bound to this builder. That loader's load calls pass a message to j_2.f and post a q_2 task
 * tagged 17 instead of loading.
 */
package ads.client;

import adoptions.ManagerViewOptions;
import adoptions.PublisherViewOptions;

import com.google.android.gms.internal.ads.H9_2;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.pb_2;
import com.google.android.gms.internal.ads.qa_2;
import com.google.android.gms.internal.ads.ub_2;

public final class NoOpAdManagerService extends AdLoaderBuilderStub
{
	/**
	 * Set only by setAdListener and null until it is called.
	 */
	public ClientAdListener listener;

	@Override
	public final void addCustomFormatListeners(String formatId, ka_2 loadedListener, ia_2 clickListener)
	{
	}

	@Override
	public final void setContentAdLoadedListener(qa_2 loadedListener)
	{
	}

	@Override
	public final void setCorrelationIdProvider(CorrelationIdProvider provider)
	{
	}

	@Override
	public final void setAdListener(ClientAdListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void setAdViewLoadedListener(na_2 loadedListener, AdSizeParcel adSize)
	{
	}

	@Override
	public final void setPublisherViewOptions(PublisherViewOptions options)
	{
	}

	@Override
	public final void setAppInstallAdLoadedListener(ga_2 loadedListener)
	{
	}

	@Override
	public final void setNativeAdLoadedListener(ub_2 loadedListener)
	{
	}

	@Override
	public final void setCustomAdLoadedListener(ea_2 loadedListener)
	{
	}

	@Override
	public final void setNativeAdOptions(H9_2 options)
	{
	}

	@Override
	public final void setInstreamAdLoadedListener(pb_2 loadedListener)
	{
	}

	@Override
	public final void setManagerViewOptions(ManagerViewOptions options)
	{
	}

	@Override
	public final AdLoader build()
	{
		// Each call creates a new loader that holds this builder, so a listener set after build is
		// still reachable through the loader's service field.
		return new OutdatedServicesCallback(this);
	}
}

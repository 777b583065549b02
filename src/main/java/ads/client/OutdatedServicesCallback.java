/*
 * Ad loader bound to a NoOpAdManagerService that never loads. loadAd delegates to loadAds with a
 * count of 1, and loadAds passes a message to j_2.f and posts a q_2 task tagged 17 through d_2.b.
 * Queries return null or false.
 */
package ads.client;

public final class OutdatedServicesCallback extends AdLoaderStub
{
  public final NoOpAdManagerService service;

  public OutdatedServicesCallback(NoOpAdManagerService service)
  {
    this.service = service;
  }

  @Override
  public final void loadAd(AdRequestParcel request)
  {
    this.loadAds(request, 1);
  }

  @Override
  public final void loadAds(AdRequestParcel request, int count)
  {
    com.google.android.gms.ads.internal.util.client.j_2.f("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    com.google.android.gms.ads.internal.util.client.d_2.b.post(new com.bumptech.glide.q_2(this, 17));
  }

  @Override
  public final String getResponseId()
  {
    return null;
  }

  @Override
  public final String getAdapterClassName()
  {
    return null;
  }

  @Override
  public final boolean isLoading()
  {
    return false;
  }
}

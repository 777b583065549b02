/*
 * Maps record classes to encoder singletons on an EncoderRegistry, and also serves as a Transform
 * over byte arrays. A caller hands a builder to configure, which registers every pairing in one
 * pass. The encoder for each class is the one written on its line, not one derived from the class
 * name. Instances differ only in mode, which apply switches on, yet each branch returns the same
 * cast value. Three presets are built at class load, and ensureInstance adds a shared mode-0
 * instance on demand.
 */
package app.imaging;

import encoding.Configurator;
import encoding.EncoderRegistry;
import events.EventRecord;
import metrics.MetricRecord;
import reports.ReportRecord;
import transform.Transform;

public final class EncoderConfigurator implements Configurator, Transform {
    /**
     * Null until ensureInstance first runs; that method then fills it with a mode-0 instance and
     * keeps it on later calls.
     */
    public static EncoderConfigurator instance;
    /**
     * These presets are assigned in the static block at the end of the class, with modes 1, 2 and
     * 3 in field order.
     */
    public static final EncoderConfigurator MODE_ONE;
    public static final EncoderConfigurator MODE_TWO;
    public static final EncoderConfigurator MODE_THREE;
    /**
     * Fixed for each instance; within this class, only the switch in apply reads it.
     */
    public final int mode;

    /**
     * Any int is accepted; nothing limits mode to the preset values or to 0.
     */
    public EncoderConfigurator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object value) {
        // Mode 2 and every other mode take the same path: value is cast to byte[] and returned
        // unchanged. A non-null value of another type throws ClassCastException, and null comes
        // back as null.
        switch (this.mode) {
            case 2:
                return (byte[]) value;
            default:
                return (byte[]) value;
        }
    }

    @Override
    public void configure(EncoderRegistry builder) {
        builder.register(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        builder.register(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
        builder.register(ModelRecord.class, ModelRecordEncoder.INSTANCE);
        builder.register(OptionsRecord.class, OptionsRecordEncoder.INSTANCE);
        builder.register(ResultRecord.class, ResultRecordEncoder.INSTANCE);
        builder.register(TimingRecord.class, TimingRecordEncoder.INSTANCE);
        builder.register(MetricRecord.class, MetricRecordEncoder.INSTANCE);
        // Pairings are taken as written: StringInterleaver, a string helper in this package, is
        // keyed to ChainedEncoderSeven.
        builder.register(StringInterleaver.class, ChainedEncoderSeven.INSTANCE);
        builder.register(ErrorRecord.class, ErrorRecordEncoder.INSTANCE);
        builder.register(ConfigRecord.class, ConfigRecordEncoder.INSTANCE);
        builder.register(InputRecord.class, SimpleEncoderSix.INSTANCE);
        builder.register(OutputRecord.class, SimpleEncoderFive.INSTANCE);
        builder.register(StatsRecord.class, StatsRecordEncoder.INSTANCE);
        builder.register(EdgeEffectCompat.class, EdgeEffectCompatEncoder.INSTANCE);
        builder.register(LatencyRecord.class, LatencyRecordEncoder.INSTANCE);
        builder.register(MemoryRecord.class, MemoryRecordEncoder.INSTANCE);
        builder.register(DownloadRecord.class, DownloadRecordEncoder.INSTANCE);
        builder.register(UploadRecord.class, UploadRecordEncoder.INSTANCE);
        builder.register(CacheRecord.class, CacheRecordEncoder.INSTANCE);
        builder.register(RequestRecord.class, RequestRecordEncoder.INSTANCE);
        builder.register(ResponseRecord.class, ResponseRecordEncoder.INSTANCE);
        builder.register(FlipListFactory.class, FlipListFactoryEncoder.INSTANCE);
        builder.register(ResultUtils.class, ResultUtilsEncoder.INSTANCE);
        builder.register(FrameRecord.class, SimpleEncoderFour.INSTANCE);
        builder.register(ImageRecord.class, ChainedEncoderEight.INSTANCE);
        builder.register(LabelRecord.class, ChainedEncoderSix.INSTANCE);
        builder.register(FaceRecord.class, ChainedEncoderFive.INSTANCE);
        builder.register(TextRecord.class, TextRecordEncoder.INSTANCE);
        // Reading BarcodeRecordEncoder.INSTANCE initializes that class, so its static ProtoTag
        // block runs during this call if it has not already run. The same holds for every other
        // INSTANCE read in this method.
        builder.register(BarcodeRecord.class, BarcodeRecordEncoder.INSTANCE);
        builder.register(PoseRecord.class, PoseRecordEncoder.INSTANCE);
        builder.register(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
        builder.register(ObjectRecord.class, ObjectRecordEncoder.INSTANCE);
        builder.register(LanguageRecord.class, LanguageRecordEncoder.INSTANCE);
        builder.register(TranslationRecord.class, TranslationRecordEncoder.INSTANCE);
        builder.register(EntityRecord.class, EntityRecordEncoder.INSTANCE);
        builder.register(PipelineRecord.class, PipelineRecordEncoder.INSTANCE);
        builder.register(DetectorRecord.class, DetectorRecordEncoder.INSTANCE);
        builder.register(TrackerRecord.class, TrackerRecordEncoder.INSTANCE);
        builder.register(ClassifierRecord.class, ClassifierRecordEncoder.INSTANCE);
        builder.register(LandmarkRecord.class, LandmarkRecordEncoder.INSTANCE);
        // Keys are Class objects, so a class whose members are all static, such as BitmapUtils,
        // can serve as a key just as the record types do.
        builder.register(BitmapUtils.class, BitmapUtilsEncoder.INSTANCE);
        builder.register(ConfigurableEncoderBase.class, ConfigurableEncoderBaseEncoder.INSTANCE);
        builder.register(DensityUtil.class, DensityUtilEncoder.INSTANCE);
        builder.register(ContourRecord.class, ContourRecordEncoder.INSTANCE);
        builder.register(ScoreRecord.class, ScoreRecordEncoder.INSTANCE);
        builder.register(ChannelFactory.class, ChannelFactoryEncoder.INSTANCE);
        builder.register(AdUnitIds.class, AdUnitIdsEncoder.INSTANCE);
        // From here on, several values do not carry their key's name, such as StateRunnable for
        // BoundsRecord. To find a key's encoder, search these calls rather than relying on a
        // naming pattern.
        builder.register(BoundsRecord.class, StateRunnable.INSTANCE);
        builder.register(PointRecord.class, PointRecordEncoder.INSTANCE);
        builder.register(FilterFactory.class, PhotoEditFragment.INSTANCE);
        builder.register(VolumeSettingsHandler.class, SaveClickListener.INSTANCE);
        builder.register(RxPlugins.class, RxPluginsEncoder.INSTANCE);
        builder.register(SizeRecord.class, SizeRecordEncoder.INSTANCE);
        builder.register(RotationRecord.class, RotationRecordEncoder.INSTANCE);
        builder.register(ImageHolder.class, ImageHolderEncoder.INSTANCE);
        builder.register(AppSettingsProvider.class, ChainedEncoderOne.INSTANCE);
        builder.register(FormatRecord.class, FormatRecordEncoder.INSTANCE);
        builder.register(BufferRecord.class, BufferRecordEncoder.INSTANCE);
        builder.register(ParcelWriter.class, ParcelWriterEncoder.INSTANCE);
        builder.register(AcceleratorRecord.class, AcceleratorRecordEncoder.INSTANCE);
        builder.register(QueryHelper.class, QueryHelperEncoder.INSTANCE);
        builder.register(DragView.class, DragViewEncoder.INSTANCE);
        builder.register(EventRecord.class, EventRecordEncoder.INSTANCE);
        builder.register(ThreadRecord.class, ThreadRecordEncoder.INSTANCE);
        builder.register(BatteryRecord.class, BatteryRecordEncoder.INSTANCE);
        builder.register(SelectedLayoutView.class, SelectedLayoutViewEncoder.INSTANCE);
        builder.register(FilterFragment.class, FeatureRequest.INSTANCE);
        builder.register(NetworkRecord.class, NetworkRecordEncoder.INSTANCE);
        builder.register(StorageRecord.class, StorageRecordEncoder.INSTANCE);
        builder.register(LocaleRecord.class, LocaleRecordEncoder.INSTANCE);
        builder.register(VersionRecord.class, VersionRecordEncoder.INSTANCE);
        builder.register(RewardedInterstitialHolder.class, RewardedInterstitialHolderEncoder.INSTANCE);
        builder.register(BuildRecord.class, BuildRecordEncoder.INSTANCE);
        builder.register(PlatformRecord.class, PlatformRecordEncoder.INSTANCE);
        builder.register(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        builder.register(ReflectionCache.class, ReflectionCacheEncoder.INSTANCE);
        builder.register(ReportRecord.class, FastAdapterClickListener.INSTANCE);
        builder.register(TokenRecord.class, SeekBarListener.INSTANCE);
        builder.register(SharedRegistry.class, TouchListener.INSTANCE);
        builder.register(QuotaRecord.class, QuotaRecordEncoder.INSTANCE);
        builder.register(RetryRecord.class, RetryRecordEncoder.INSTANCE);
        builder.register(TraceRecord.class, TraceRecordEncoder.INSTANCE);
        // These two keys come from androidx.transition and are written with full package names
        // because this file imports neither of them.
        builder.register(androidx.transition.T_2.class, TransitionEncoder.INSTANCE);
        builder.register(androidx.transition.h_2.class, TransitionSupportEncoder.INSTANCE);
        builder.register(SpanRecord.class, SpanRecordEncoder.INSTANCE);
        builder.register(CounterRecord.class, CounterRecordEncoder.INSTANCE);
        builder.register(GaugeRecord.class, GaugeRecordEncoder.INSTANCE);
        builder.register(HistogramRecord.class, HistogramRecordEncoder.INSTANCE);
        builder.register(SampleRecord.class, SampleRecordEncoder.INSTANCE);
        builder.register(ImageOptionsFactory.class, ImageOptionsFactoryEncoder.INSTANCE);
        builder.register(HashUtils.class, HashUtilsEncoder.INSTANCE);
        builder.register(BucketRecord.class, BucketRecordEncoder.INSTANCE);
        builder.register(SummaryRecord.class, SummaryRecordEncoder.INSTANCE);
        builder.register(AuditRecord.class, AuditRecordEncoder.INSTANCE);
        builder.register(StatusRecord.class, StatusRecordEncoder.INSTANCE);
        builder.register(ProgressRecord.class, ProgressRecordEncoder.INSTANCE);
        builder.register(TaskRecord.class, TaskRecordEncoder.INSTANCE);
        builder.register(JobRecord.class, JobRecordEncoder.INSTANCE);
        builder.register(BatchRecord.class, BatchRecordEncoder.INSTANCE);
        builder.register(QueueRecord.class, EditPreviewFragment.INSTANCE);
        builder.register(WorkerRecord.class, WorkerRecordEncoder.INSTANCE);
        builder.register(ScheduleRecord.class, ScheduleRecordEncoder.INSTANCE);
        builder.register(WindowRecord.class, WindowRecordEncoder.INSTANCE);
        builder.register(RangeRecord.class, RangeRecordEncoder.INSTANCE);
        builder.register(FilterRecord.class, FilterRecordEncoder.INSTANCE);
        builder.register(ModeRecord.class, ModeRecordEncoder.INSTANCE);
        builder.register(PolicyRecord.class, PolicyRecordEncoder.INSTANCE);
        builder.register(RuleRecord.class, RuleRecordEncoder.INSTANCE);
        builder.register(FeatureRecord.class, FeatureRecordEncoder.INSTANCE);
        builder.register(FlagRecord.class, BitmapLayoutListener.INSTANCE);
        builder.register(ExperimentRecord.class, SimpleEncoderThree.INSTANCE);
        builder.register(VariantRecord.class, ChainedEncoderFour.INSTANCE);
        builder.register(AnalyticsHelper.class, ChainedEncoderTwo.INSTANCE);
        builder.register(CohortRecord.class, CohortRecordEncoder.INSTANCE);
        builder.register(InstallRecord.class, InstallRecordEncoder.INSTANCE);
        builder.register(LaunchRecord.class, LaunchRecordEncoder.INSTANCE);
        builder.register(CrashRecord.class, CrashRecordEncoder.INSTANCE);
        builder.register(IconUtils.class, IconUtilsEncoder.INSTANCE);
        builder.register(HangRecord.class, HangRecordEncoder.INSTANCE);
        builder.register(PermissionRecord.class, PermissionRecordEncoder.INSTANCE);
        builder.register(CameraRecord.class, CameraRecordEncoder.INSTANCE);
        builder.register(SensorRecord.class, SensorRecordEncoder.INSTANCE);
        builder.register(DisplayRecord.class, DisplayRecordEncoder.INSTANCE);
        builder.register(OrientationRecord.class, OrientationRecordEncoder.INSTANCE);
        builder.register(LifecycleRecord.class, LifecycleRecordEncoder.INSTANCE);
        builder.register(ScreenRecord.class, ScreenRecordEncoder.INSTANCE);
        builder.register(InteractionRecord.class, InteractionRecordEncoder.INSTANCE);
        builder.register(GestureRecord.class, GestureRecordEncoder.INSTANCE);
        builder.register(KeyboardRecord.class, KeyboardRecordEncoder.INSTANCE);
        builder.register(SoundRecord.class, SoundRecordEncoder.INSTANCE);
        builder.register(VideoRecord.class, VideoRecordEncoder.INSTANCE);
        builder.register(PlaybackRecord.class, PlaybackRecordEncoder.INSTANCE);
        builder.register(ExportRecord.class, ExportRecordEncoder.INSTANCE);
        builder.register(ImportRecord.class, ImportRecordEncoder.INSTANCE);
        builder.register(ShareRecord.class, ShareRecordEncoder.INSTANCE);
        builder.register(PurchaseRecord.class, PurchaseRecordEncoder.INSTANCE);
        builder.register(SampleListFactory.class, SimpleEncoderOne.INSTANCE);
        builder.register(SubscriptionRecord.class, SimpleEncoderTwo.INSTANCE);
        builder.register(ProvidesChecks.class, ChainedEncoderThree.INSTANCE);
        builder.register(InterstitialHolder.class, InterstitialHolderEncoder.INSTANCE);
        builder.register(ConsentRecord.class, ConsentRecordEncoder.INSTANCE);
    }

    /**
     * Creates the shared mode-0 instance on first use. Because the method is static synchronized,
     * concurrent first calls lock on EncoderConfigurator.class and only the first one sees null.
     * Later calls return without changing anything.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new EncoderConfigurator(0);
        }
    }

    static {
        // This runs during class initialization, so all three presets exist before any outside
        // code uses a static member of this class.
        MODE_ONE = new EncoderConfigurator(1);
        MODE_TWO = new EncoderConfigurator(2);
        MODE_THREE = new EncoderConfigurator(3);
    }
}

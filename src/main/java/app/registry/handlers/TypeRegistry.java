/*
 * Binds each message, record, event, entry, report and sample type, plus five marker types, to its
 * handler through 141 register calls in registerAll. It also acts as a Transform whose apply
 * returns its input cast to byte[]. Three instances at levels 1, 2 and 3 are built eagerly as
 * constants, and ensureCreated lazily builds a level-0 one into the static cached field. The level
 * feeds only the switch in apply, and registerAll reads no instance state, so every instance
 * registers the same bindings.
 */
package app.registry.handlers;

import registration.HandlerRegistrar;
import transform.Transform;

public final class TypeRegistry implements Transform {
    public static final TypeRegistry LEVEL_ONE = new TypeRegistry(1);
    public static final TypeRegistry LEVEL_TWO = new TypeRegistry(2);
    /**
     * Final but assigned in the static block at the end of the class rather than inline.
     */
    public static final TypeRegistry LEVEL_THREE;
    /**
     * Null until ensureCreated first runs; after that it holds the level-0 instance.
     */
    public static TypeRegistry cached;
    /**
     * Read only by the switch in apply; the constants use 1 to 3 and the lazily built instance
     * uses 0.
     */
    public final int level;

    /**
     * Registers every type with the handler to use for it. Fifteen types get a ThrowingHandler
     * whose handle always throws, so encoding those types fails instead of falling back to another
     * handler. The marker types are registered inside the event group and inside the
     * entry group. If the registrar keeps one handler per type, each type here must appear only
     * once.
     */
    public void registerAll(HandlerRegistrar registrar) {
        // Message group, Alpha through Zulu: 26 types, of which November and Papa get throwing
        // handlers.
        registrar.register(AlphaMessage.class, AlphaMessageEncoder.INSTANCE);
        registrar.register(BravoMessage.class, BravoMessageEncoder.INSTANCE);
        registrar.register(CharlieMessage.class, CharlieMessageEncoder.INSTANCE);
        registrar.register(DeltaMessage.class, DeltaMessageEncoder.INSTANCE);
        registrar.register(EchoMessage.class, EchoMessageEncoder.INSTANCE);
        registrar.register(FoxtrotMessage.class, FoxtrotMessageEncoder.INSTANCE);
        registrar.register(GolfMessage.class, GolfMessageEncoder.INSTANCE);
        registrar.register(HotelMessage.class, HotelMessageEncoder.INSTANCE);
        registrar.register(IndiaMessage.class, IndiaMessageEncoder.INSTANCE);
        registrar.register(JuliettMessage.class, JuliettMessageEncoder.INSTANCE);
        registrar.register(KiloMessage.class, KiloMessageEncoder.INSTANCE);
        registrar.register(LimaMessage.class, LimaMessageEncoder.INSTANCE);
        registrar.register(MikeMessage.class, MikeMessageEncoder.INSTANCE);
        // Referencing ThrowingHandlerI.INSTANCE initializes that class if nothing has yet, so its
        // six describe calls run no later than this line.
        registrar.register(NovemberMessage.class, ThrowingHandlerI.INSTANCE);
        registrar.register(OscarMessage.class, OscarMessageEncoder.INSTANCE);
        // PapaMessage gets ThrowingHandlerE, which also describes six field tag values when its
        // class initializes.
        registrar.register(PapaMessage.class, ThrowingHandlerE.INSTANCE);
        registrar.register(QuebecMessage.class, QuebecMessageEncoder.INSTANCE);
        registrar.register(RomeoMessage.class, RomeoMessageEncoder.INSTANCE);
        registrar.register(SierraMessage.class, SierraMessageEncoder.INSTANCE);
        registrar.register(TangoMessage.class, TangoMessageEncoder.INSTANCE);
        registrar.register(UniformMessage.class, UniformMessageEncoder.INSTANCE);
        registrar.register(VictorMessage.class, VictorMessageEncoder.INSTANCE);
        registrar.register(WhiskeyMessage.class, WhiskeyMessageEncoder.INSTANCE);
        registrar.register(XrayMessage.class, XrayMessageEncoder.INSTANCE);
        registrar.register(YankeeMessage.class, YankeeMessageEncoder.INSTANCE);
        registrar.register(ZuluMessage.class, ZuluMessageEncoder.INSTANCE);
        // Record group, Alpha through Zulu: 26 types, five of them (Bravo, Charlie, Delta, Echo,
        // Golf) bound to throwing handlers.
        registrar.register(AlphaRecord.class, AlphaRecordEncoder.INSTANCE);
        // Bravo to Echo records use handlers B, D, J and F, whose classes describe 2, 6, 5 and 4
        // tag values; each line can change on its own since the handlers share no state.
        registrar.register(BravoRecord.class, ThrowingHandlerB.INSTANCE);
        registrar.register(CharlieRecord.class, ThrowingHandlerD.INSTANCE);
        registrar.register(DeltaRecord.class, ThrowingHandlerJ.INSTANCE);
        registrar.register(EchoRecord.class, ThrowingHandlerF.INSTANCE);
        registrar.register(FoxtrotRecord.class, FoxtrotRecordEncoder.INSTANCE);
        // GolfRecord uses ThrowingHandlerM, six tag values, while Foxtrot and Hotel on either side
        // use encoders.
        registrar.register(GolfRecord.class, ThrowingHandlerM.INSTANCE);
        registrar.register(HotelRecord.class, HotelRecordEncoder.INSTANCE);
        registrar.register(IndiaRecord.class, IndiaRecordEncoder.INSTANCE);
        registrar.register(JuliettRecord.class, JuliettRecordEncoder.INSTANCE);
        registrar.register(KiloRecord.class, KiloRecordEncoder.INSTANCE);
        registrar.register(LimaRecord.class, LimaRecordEncoder.INSTANCE);
        registrar.register(MikeRecord.class, MikeRecordEncoder.INSTANCE);
        registrar.register(NovemberRecord.class, NovemberRecordEncoder.INSTANCE);
        registrar.register(OscarRecord.class, OscarRecordEncoder.INSTANCE);
        registrar.register(PapaRecord.class, PapaRecordEncoder.INSTANCE);
        registrar.register(QuebecRecord.class, QuebecRecordEncoder.INSTANCE);
        registrar.register(RomeoRecord.class, RomeoRecordEncoder.INSTANCE);
        registrar.register(SierraRecord.class, SierraRecordEncoder.INSTANCE);
        registrar.register(TangoRecord.class, TangoRecordEncoder.INSTANCE);
        registrar.register(UniformRecord.class, UniformRecordEncoder.INSTANCE);
        registrar.register(VictorRecord.class, VictorRecordEncoder.INSTANCE);
        registrar.register(WhiskeyRecord.class, WhiskeyRecordEncoder.INSTANCE);
        registrar.register(XrayRecord.class, XrayRecordEncoder.INSTANCE);
        registrar.register(YankeeRecord.class, YankeeRecordEncoder.INSTANCE);
        registrar.register(ZuluRecord.class, ZuluRecordEncoder.INSTANCE);
        // Event group: 26 lettered events plus MarkerTypeA, which sits between Hotel and India.
        registrar.register(AlphaEvent.class, AlphaEventEncoder.INSTANCE);
        registrar.register(BravoEvent.class, BravoEventEncoder.INSTANCE);
        registrar.register(CharlieEvent.class, CharlieEventEncoder.INSTANCE);
        registrar.register(DeltaEvent.class, DeltaEventEncoder.INSTANCE);
        registrar.register(EchoEvent.class, EchoEventEncoder.INSTANCE);
        registrar.register(FoxtrotEvent.class, FoxtrotEventEncoder.INSTANCE);
        registrar.register(GolfEvent.class, GolfEventEncoder.INSTANCE);
        registrar.register(HotelEvent.class, HotelEventEncoder.INSTANCE);
        // MarkerTypeA is an empty abstract class, keyed here by its Class object like any other
        // type.
        registrar.register(MarkerTypeA.class, MarkerTypeAEncoder.INSTANCE);
        registrar.register(IndiaEvent.class, IndiaEventEncoder.INSTANCE);
        registrar.register(JuliettEvent.class, JuliettEventEncoder.INSTANCE);
        registrar.register(KiloEvent.class, KiloEventEncoder.INSTANCE);
        registrar.register(LimaEvent.class, LimaEventEncoder.INSTANCE);
        registrar.register(MikeEvent.class, MikeEventEncoder.INSTANCE);
        // November and Oscar events map to throwing handlers H and K, which describe three and six
        // tag values.
        registrar.register(NovemberEvent.class, ThrowingHandlerH.INSTANCE);
        registrar.register(OscarEvent.class, ThrowingHandlerK.INSTANCE);
        registrar.register(PapaEvent.class, PapaEventEncoder.INSTANCE);
        registrar.register(QuebecEvent.class, QuebecEventEncoder.INSTANCE);
        registrar.register(RomeoEvent.class, RomeoEventEncoder.INSTANCE);
        registrar.register(SierraEvent.class, SierraEventEncoder.INSTANCE);
        registrar.register(TangoEvent.class, TangoEventEncoder.INSTANCE);
        registrar.register(UniformEvent.class, UniformEventEncoder.INSTANCE);
        registrar.register(VictorEvent.class, VictorEventEncoder.INSTANCE);
        registrar.register(WhiskeyEvent.class, WhiskeyEventEncoder.INSTANCE);
        registrar.register(XrayEvent.class, XrayEventEncoder.INSTANCE);
        registrar.register(YankeeEvent.class, YankeeEventEncoder.INSTANCE);
        registrar.register(ZuluEvent.class, ZuluEventEncoder.INSTANCE);
        // Entry group: 26 lettered entries with the other four marker types placed between Tango
        // and Uniform, 30 calls in all.
        registrar.register(AlphaEntry.class, AlphaEntryEncoder.INSTANCE);
        registrar.register(BravoEntry.class, BravoEntryEncoder.INSTANCE);
        registrar.register(CharlieEntry.class, CharlieEntryEncoder.INSTANCE);
        registrar.register(DeltaEntry.class, DeltaEntryEncoder.INSTANCE);
        registrar.register(EchoEntry.class, EchoEntryEncoder.INSTANCE);
        // FoxtrotEntry uses ThrowingHandlerL, the only one of the fifteen throwing handlers whose
        // class describes seven tag values.
        registrar.register(FoxtrotEntry.class, ThrowingHandlerL.INSTANCE);
        registrar.register(GolfEntry.class, GolfEntryEncoder.INSTANCE);
        registrar.register(HotelEntry.class, HotelEntryEncoder.INSTANCE);
        registrar.register(IndiaEntry.class, IndiaEntryEncoder.INSTANCE);
        registrar.register(JuliettEntry.class, JuliettEntryEncoder.INSTANCE);
        registrar.register(KiloEntry.class, KiloEntryEncoder.INSTANCE);
        registrar.register(LimaEntry.class, LimaEntryEncoder.INSTANCE);
        registrar.register(MikeEntry.class, MikeEntryEncoder.INSTANCE);
        registrar.register(NovemberEntry.class, NovemberEntryEncoder.INSTANCE);
        registrar.register(OscarEntry.class, OscarEntryEncoder.INSTANCE);
        registrar.register(PapaEntry.class, PapaEntryEncoder.INSTANCE);
        registrar.register(QuebecEntry.class, QuebecEntryEncoder.INSTANCE);
        registrar.register(RomeoEntry.class, RomeoEntryEncoder.INSTANCE);
        registrar.register(SierraEntry.class, SierraEntryEncoder.INSTANCE);
        // TangoEntry uses ThrowingHandlerA, three tag values.
        registrar.register(TangoEntry.class, ThrowingHandlerA.INSTANCE);
        // Marker types are registered in the order C, D, B, E, one call each.
        registrar.register(MarkerTypeC.class, MarkerTypeCEncoder.INSTANCE);
        registrar.register(MarkerTypeD.class, MarkerTypeDEncoder.INSTANCE);
        registrar.register(MarkerTypeB.class, MarkerTypeBEncoder.INSTANCE);
        registrar.register(MarkerTypeE.class, MarkerTypeEEncoder.INSTANCE);
        registrar.register(UniformEntry.class, UniformEntryEncoder.INSTANCE);
        registrar.register(VictorEntry.class, VictorEntryEncoder.INSTANCE);
        registrar.register(WhiskeyEntry.class, WhiskeyEntryEncoder.INSTANCE);
        registrar.register(XrayEntry.class, XrayEntryEncoder.INSTANCE);
        registrar.register(YankeeEntry.class, YankeeEntryEncoder.INSTANCE);
        registrar.register(ZuluEntry.class, ZuluEntryEncoder.INSTANCE);
        // Report group, Alpha through Zulu: 26 types; Hotel, India and November reports get
        // throwing handlers C, G and N, each describing three tag values.
        registrar.register(AlphaReport.class, AlphaReportEncoder.INSTANCE);
        registrar.register(BravoReport.class, BravoReportEncoder.INSTANCE);
        registrar.register(CharlieReport.class, CharlieReportEncoder.INSTANCE);
        registrar.register(DeltaReport.class, DeltaReportEncoder.INSTANCE);
        registrar.register(EchoReport.class, EchoReportEncoder.INSTANCE);
        registrar.register(FoxtrotReport.class, FoxtrotReportEncoder.INSTANCE);
        registrar.register(GolfReport.class, GolfReportEncoder.INSTANCE);
        registrar.register(HotelReport.class, ThrowingHandlerC.INSTANCE);
        registrar.register(IndiaReport.class, ThrowingHandlerG.INSTANCE);
        registrar.register(JuliettReport.class, JuliettReportEncoder.INSTANCE);
        registrar.register(KiloReport.class, KiloReportEncoder.INSTANCE);
        registrar.register(LimaReport.class, LimaReportEncoder.INSTANCE);
        registrar.register(MikeReport.class, MikeReportEncoder.INSTANCE);
        registrar.register(NovemberReport.class, ThrowingHandlerN.INSTANCE);
        registrar.register(OscarReport.class, OscarReportEncoder.INSTANCE);
        registrar.register(PapaReport.class, PapaReportEncoder.INSTANCE);
        registrar.register(QuebecReport.class, QuebecReportEncoder.INSTANCE);
        registrar.register(RomeoReport.class, RomeoReportEncoder.INSTANCE);
        registrar.register(SierraReport.class, SierraReportEncoder.INSTANCE);
        registrar.register(TangoReport.class, TangoReportEncoder.INSTANCE);
        registrar.register(UniformReport.class, UniformReportEncoder.INSTANCE);
        registrar.register(VictorReport.class, VictorReportEncoder.INSTANCE);
        registrar.register(WhiskeyReport.class, WhiskeyReportEncoder.INSTANCE);
        registrar.register(XrayReport.class, XrayReportEncoder.INSTANCE);
        registrar.register(YankeeReport.class, YankeeReportEncoder.INSTANCE);
        registrar.register(ZuluReport.class, ZuluReportEncoder.INSTANCE);
        // Sample group covers only Alpha through Foxtrot; AlphaSample gets ThrowingHandlerO, which
        // describes a single tag value.
        registrar.register(AlphaSample.class, ThrowingHandlerO.INSTANCE);
        registrar.register(BravoSample.class, BravoSampleEncoder.INSTANCE);
        registrar.register(CharlieSample.class, CharlieSampleEncoder.INSTANCE);
        registrar.register(DeltaSample.class, DeltaSampleEncoder.INSTANCE);
        registrar.register(EchoSample.class, EchoSampleEncoder.INSTANCE);
        registrar.register(FoxtrotSample.class, FoxtrotSampleEncoder.INSTANCE);
    }

    // Every level passes the bytes through unchanged.
    @Override
    public Object apply(Object input) {
        // Level 2 and every other level take identical branches: a null input comes back as null,
        // and any non-byte[] input throws ClassCastException.
        switch (this.level) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }

    public TypeRegistry(int level) {
        this.level = level;
    }

    /**
     * Synchronized on the class, so concurrent first calls build one level-0 instance and later
     * calls leave it in place.
     */
    public static synchronized void ensureCreated() {
        if (cached == null) {
            cached = new TypeRegistry(0);
        }
    }

    static {
        // Runs after LEVEL_ONE and LEVEL_TWO are built, since static initializers run in textual
        // order, and assigns LEVEL_THREE exactly once.
        LEVEL_THREE = new TypeRegistry(3);
    }
}

/*
 * Builds the ObjectBox store configuration for the app's eight entity types. buildSchemaBytes
 * serializes a model, and createBoxStore hands those bytes to a BoxStoreBuilder and registers each
 * entity's generated underscore-suffixed descriptor. DatabaseHolder then names and builds the
 * store. The model records the highest entity, index and relation ids. One define method per
 * entity declares its properties, each with a type code, a local id paired with a 64-bit uid, and
 * flags. ObjectBox matches these ids and uids against the model stored in an existing database
 * file, so changing one for data already on a device breaks that match.
 */
package com.draratia.app.core;

import com.draratia.app.core.bean.BadgeBeanEntity_;
import com.draratia.app.core.bean.DailyActiveTimeEntity_;
import com.draratia.app.core.bean.DailyStepCountEntity_;
import com.draratia.app.core.bean.DrinkCupCountEntity_;
import com.draratia.app.core.bean.HealthEntry_;
import com.draratia.app.core.bean.LevelBeanEntity_;
import com.draratia.app.core.bean.PlankBean_;
import com.draratia.app.core.sleep.SleepRecordBean_;

import io.objectbox.ModelBuilder;

/** * @noinspection all*/
public class ModelSchema {
    /**
     * The builder is returned unbuilt, so the caller can still add a name and an Android context,
     * as DatabaseHolder does. The descriptors registered here cover the same eight entities that
     * the define methods declare.
     */
    public static io.objectbox.BoxStoreBuilder createBoxStore() {
        io.objectbox.BoxStoreBuilder boxStore = new io.objectbox.BoxStoreBuilder(buildSchemaBytes());
        
        boxStore.entity(BadgeBeanEntity_.__INSTANCE);
        boxStore.entity(DailyActiveTimeEntity_.__INSTANCE);
        boxStore.entity(DailyStepCountEntity_.__INSTANCE);
        boxStore.entity(DrinkCupCountEntity_.__INSTANCE);
        boxStore.entity(HealthEntry_.__INSTANCE);
        boxStore.entity(LevelBeanEntity_.__INSTANCE);
        boxStore.entity(PlankBean_.__INSTANCE);
        boxStore.entity(SleepRecordBean_.__INSTANCE);
        return boxStore;
    }
    
    private static byte[] buildSchemaBytes() {
        ModelBuilder schemaBuilder = new ModelBuilder();
        
        // lastEntityId must name the highest entity id, 8, which belongs to SleepRecordBean and
        // carries the same uid as in defineSleepRecord. Adding an entity would take id 9 and move
        // this line to it.
        schemaBuilder.lastEntityId(8, 7674848923498071055L);
        // No define method declares an index or a relation, so both of these last ids are zero.
        schemaBuilder.lastIndexId(0, 0L);
        schemaBuilder.lastRelationId(0, 0L);
        
        // Each define method ends with entityDone() on its own builder before the next one begins.
        defineBadgeBean(schemaBuilder);
        defineDailyActiveTime(schemaBuilder);
        defineDailyStepCount(schemaBuilder);
        defineDrinkCupCount(schemaBuilder);
        defineHealthEntry(schemaBuilder);
        defineLevelBean(schemaBuilder);
        definePlankBean(schemaBuilder);
        defineSleepRecord(schemaBuilder);
        
        // Produces the bytes that createBoxStore passes to the BoxStoreBuilder constructor.
        return schemaBuilder.build();
    }
    
    private static void defineBadgeBean(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_BadgeBean = schemaBuilder.entity("BadgeBeanEntity");
        // lastPropertyId names the highest property id, 8 with count's uid, although count is
        // declared fourth. Property ids follow their assigned numbers, not the declaration order.
        entityBuilder_BadgeBean.id(3, 2126184872252503408L).lastPropertyId(8, 8469867182135747228L);
        entityBuilder_BadgeBean.flags(1);
        // Only the id properties take flags(1) after their pair. The other numeric properties take
        // flags(4), and the string ones take neither.
        entityBuilder_BadgeBean.property("id", 6).id(1, 7363351627946071044L).flags(1);
        entityBuilder_BadgeBean.property("badgeId", 5).id(2, 8450587025952058635L).flags(4);
        entityBuilder_BadgeBean.property("shareTitle", 9).id(3, 3546533873722062706L);
        entityBuilder_BadgeBean.property("count", 5).id(8, 8469867182135747228L).flags(4);
        entityBuilder_BadgeBean.property("badgeTitle", 9).id(4, 8385178914596388773L);
        entityBuilder_BadgeBean.property("shareContent", 9).id(5, 9029735599631680626L);
        entityBuilder_BadgeBean.property("category", 5).id(6, 7268244083831977241L).flags(4);
        entityBuilder_BadgeBean.property("creatTime", 6).id(7, 4905582138624886824L).flags(4);
        entityBuilder_BadgeBean.entityDone();
    }
    
    private static void defineDailyActiveTime(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_DailyActiveTime = schemaBuilder.entity("DailyActiveTimeEntity");
        entityBuilder_DailyActiveTime.id(2, 8801838906105900465L).lastPropertyId(3, 2229639911712743066L);
        entityBuilder_DailyActiveTime.flags(1);
        entityBuilder_DailyActiveTime.property("id", 6).id(1, 8989984270230779661L).flags(1);
        entityBuilder_DailyActiveTime.property("activeTime", 6).id(2, 2822757780924842644L).flags(4);
        entityBuilder_DailyActiveTime.property("dayTime", 6).id(3, 2229639911712743066L).flags(4);
        entityBuilder_DailyActiveTime.entityDone();
    }
    
    private static void defineDailyStepCount(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_DailyStepCount = schemaBuilder.entity("DailyStepCountEntity");
        // The properties here use ids 1, 4 and 5, leaving 2 and 3 unused. lastPropertyId is
        // therefore 5, the highest id, not the number of properties.
        entityBuilder_DailyStepCount.id(1, 8611939580237170514L).lastPropertyId(5, 7670541899237086315L);
        entityBuilder_DailyStepCount.flags(1);
        entityBuilder_DailyStepCount.property("id", 6).id(1, 4057418733456222441L).flags(1);
        entityBuilder_DailyStepCount.property("dayTime", 6).id(4, 6674797433569744505L).flags(4);
        entityBuilder_DailyStepCount.property("stepCount", 5).id(5, 7670541899237086315L).flags(4);
        entityBuilder_DailyStepCount.entityDone();
    }
    
    private static void defineDrinkCupCount(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_DrinkCupCount = schemaBuilder.entity("DrinkCupCountEntity");
        entityBuilder_DrinkCupCount.id(5, 37307352354689150L).lastPropertyId(3, 4299388151871358390L);
        entityBuilder_DrinkCupCount.flags(1);
        entityBuilder_DrinkCupCount.property("id", 6).id(1, 8002906643602874368L).flags(1);
        entityBuilder_DrinkCupCount.property("dayTime", 6).id(2, 7992535499657483161L).flags(4);
        entityBuilder_DrinkCupCount.property("drinkCupCount", 5).id(3, 4299388151871358390L).flags(4);
        entityBuilder_DrinkCupCount.entityDone();
    }
    
    private static void defineHealthEntry(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_HealthEntry = schemaBuilder.entity("HealthEntry");
        entityBuilder_HealthEntry.id(6, 5463079237309597442L).lastPropertyId(5, 1779746106457193412L);
        entityBuilder_HealthEntry.flags(1);
        // As in SleepRecordBean, the id property here is named _id rather than id, but it is still
        // the one property taking flags(1).
        entityBuilder_HealthEntry.property("_id", 6).id(1, 7893568352670685695L).flags(1);
        entityBuilder_HealthEntry.property("entryName", 9).id(2, 8669553507763673288L);
        entityBuilder_HealthEntry.property("goal", 5).id(3, 4388853459337275234L).flags(4);
        entityBuilder_HealthEntry.property("progressValue", 5).id(4, 6951568064308112100L).flags(4);
        entityBuilder_HealthEntry.property("date", 6).id(5, 1779746106457193412L).flags(4);
        entityBuilder_HealthEntry.entityDone();
    }
    
    private static void defineLevelBean(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_LevelBean = schemaBuilder.entity("LevelBeanEntity");
        entityBuilder_LevelBean.id(4, 692574717673829538L).lastPropertyId(3, 55675537183913562L);
        entityBuilder_LevelBean.flags(1);
        entityBuilder_LevelBean.property("id", 6).id(1, 4902477193062936984L).flags(1);
        entityBuilder_LevelBean.property("level", 5).id(2, 519853056828937970L).flags(4);
        entityBuilder_LevelBean.property("creatTime", 6).id(3, 55675537183913562L).flags(4);
        entityBuilder_LevelBean.entityDone();
    }
    
    private static void definePlankBean(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_PlankBean = schemaBuilder.entity("PlankBean");
        entityBuilder_PlankBean.id(7, 7959370965374912568L).lastPropertyId(3, 6055352564083454668L);
        entityBuilder_PlankBean.flags(1);
        // PlankBean declares its id property last, with local id 3, where the other entities
        // declare it first with id 1. lastPropertyId 3 therefore points at the id property's uid.
        entityBuilder_PlankBean.property("plankTime", 5).id(1, 4720846268642424601L).flags(4);
        entityBuilder_PlankBean.property("data", 6).id(2, 2958931548495836290L).flags(4);
        entityBuilder_PlankBean.property("id", 6).id(3, 6055352564083454668L).flags(1);
        entityBuilder_PlankBean.entityDone();
    }
    
    private static void defineSleepRecord(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entityBuilder_SleepRecord = schemaBuilder.entity("SleepRecordBean");
        // Entity id 8 is the highest, so this uid must stay equal to the one passed to
        // lastEntityId in buildSchemaBytes.
        entityBuilder_SleepRecord.id(8, 7674848923498071055L).lastPropertyId(4, 5441497299210718144L);
        entityBuilder_SleepRecord.flags(1);
        entityBuilder_SleepRecord.property("_id", 6).id(1, 3297480437310442258L).flags(1);
        entityBuilder_SleepRecord.property("dateZeroTime", 6).id(2, 1091964678662618778L).flags(4);
        entityBuilder_SleepRecord.property("sleepTime", 6).id(3, 1475146406100340399L).flags(4);
        entityBuilder_SleepRecord.property("wakeUpTime", 6).id(4, 5441497299210718144L).flags(4);
        entityBuilder_SleepRecord.entityDone();
    }
    
}

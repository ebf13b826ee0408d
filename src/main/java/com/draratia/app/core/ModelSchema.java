package com.draratia.app.core;

import com.draratia.app.core.bean.BadgeBeanEntity_;
import com.draratia.app.core.bean.DailyActiveTimeEntity_;
import com.draratia.app.core.bean.DailyStepCountEntity_;
import com.draratia.app.core.bean.DrinkCupCountEntity_;
import com.draratia.app.core.bean.HealthEntry_;
import com.draratia.app.core.bean.LevelBeanEntity_;
import com.draratia.app.core.bean.PlankBean_;
import com.draratia.app.core.sleep.SleepRecordBean_;

import io.objectbox.e;

/** * @noinspection all*/
public class ModelSchema {
    /**
     * Builds the store from the schema bytes, then passes in each entity's generated __INSTANCE.
     * The eight entities listed here match the eight defined in buildSchemaBytes.
     */
    public static io.objectbox.b_2 createBoxStore() {
        io.objectbox.b_2 boxStore = new io.objectbox.b_2(buildSchemaBytes());
        
        boxStore.a(BadgeBeanEntity_.__INSTANCE);
        boxStore.a(DailyActiveTimeEntity_.__INSTANCE);
        boxStore.a(DailyStepCountEntity_.__INSTANCE);
        boxStore.a(DrinkCupCountEntity_.__INSTANCE);
        boxStore.a(HealthEntry_.__INSTANCE);
        boxStore.a(LevelBeanEntity_.__INSTANCE);
        boxStore.a(PlankBean_.__INSTANCE);
        boxStore.a(SleepRecordBean_.__INSTANCE);
        return boxStore;
    }
    
    private static byte[] buildSchemaBytes() {
        e schemaBuilder = new e();
        
        // This pair repeats the number and long value given to SleepRecordBean, the entity with
        // the highest number, 8. Entity numbers do not follow the call order below.
        schemaBuilder.a(8, 7674848923498071055L);
        schemaBuilder.b(0, 0L);
        schemaBuilder.c(0, 0L);
        
        // Each define method ends with b() on its own builder before the next one begins.
        defineBadgeBean(schemaBuilder);
        defineDailyActiveTime(schemaBuilder);
        defineDailyStepCount(schemaBuilder);
        defineDrinkCupCount(schemaBuilder);
        defineHealthEntry(schemaBuilder);
        defineLevelBean(schemaBuilder);
        definePlankBean(schemaBuilder);
        defineSleepRecord(schemaBuilder);
        
        return schemaBuilder.a();
    }
    
    private static void defineBadgeBean(e schemaBuilder) {
        e.a entityBuilder_BadgeBean = schemaBuilder.a("BadgeBeanEntity");
        // The second pair repeats the pair of the highest-numbered property, here count at 8.
        // Property numbers are not in declaration order, since count is listed fourth.
        entityBuilder_BadgeBean.a(3, 2126184872252503408L).b(8, 8469867182135747228L);
        entityBuilder_BadgeBean.a(1);
        // Only the id properties take a(1) after their pair. The other numeric properties take
        // a(4), and the string ones take neither.
        entityBuilder_BadgeBean.a("id", 6).a(1, 7363351627946071044L).a(1);
        entityBuilder_BadgeBean.a("badgeId", 5).a(2, 8450587025952058635L).a(4);
        entityBuilder_BadgeBean.a("shareTitle", 9).a(3, 3546533873722062706L);
        entityBuilder_BadgeBean.a("count", 5).a(8, 8469867182135747228L).a(4);
        entityBuilder_BadgeBean.a("badgeTitle", 9).a(4, 8385178914596388773L);
        entityBuilder_BadgeBean.a("shareContent", 9).a(5, 9029735599631680626L);
        entityBuilder_BadgeBean.a("category", 5).a(6, 7268244083831977241L).a(4);
        // The name creatTime is spelled exactly as it is written here and in LevelBeanEntity.
        entityBuilder_BadgeBean.a("creatTime", 6).a(7, 4905582138624886824L).a(4);
        entityBuilder_BadgeBean.b();
    }
    
    private static void defineDailyActiveTime(e schemaBuilder) {
        e.a entityBuilder_DailyActiveTime = schemaBuilder.a("DailyActiveTimeEntity");
        entityBuilder_DailyActiveTime.a(2, 8801838906105900465L).b(3, 2229639911712743066L);
        entityBuilder_DailyActiveTime.a(1);
        entityBuilder_DailyActiveTime.a("id", 6).a(1, 8989984270230779661L).a(1);
        entityBuilder_DailyActiveTime.a("activeTime", 6).a(2, 2822757780924842644L).a(4);
        entityBuilder_DailyActiveTime.a("dayTime", 6).a(3, 2229639911712743066L).a(4);
        entityBuilder_DailyActiveTime.b();
    }
    
    private static void defineDailyStepCount(e schemaBuilder) {
        e.a entityBuilder_DailyStepCount = schemaBuilder.a("DailyStepCountEntity");
        entityBuilder_DailyStepCount.a(1, 8611939580237170514L).b(5, 7670541899237086315L);
        entityBuilder_DailyStepCount.a(1);
        entityBuilder_DailyStepCount.a("id", 6).a(1, 4057418733456222441L).a(1);
        entityBuilder_DailyStepCount.a("dayTime", 6).a(4, 6674797433569744505L).a(4);
        entityBuilder_DailyStepCount.a("stepCount", 5).a(5, 7670541899237086315L).a(4);
        entityBuilder_DailyStepCount.b();
    }
    
    private static void defineDrinkCupCount(e schemaBuilder) {
        e.a entityBuilder_DrinkCupCount = schemaBuilder.a("DrinkCupCountEntity");
        entityBuilder_DrinkCupCount.a(5, 37307352354689150L).b(3, 4299388151871358390L);
        entityBuilder_DrinkCupCount.a(1);
        entityBuilder_DrinkCupCount.a("id", 6).a(1, 8002906643602874368L).a(1);
        entityBuilder_DrinkCupCount.a("dayTime", 6).a(2, 7992535499657483161L).a(4);
        entityBuilder_DrinkCupCount.a("drinkCupCount", 5).a(3, 4299388151871358390L).a(4);
        entityBuilder_DrinkCupCount.b();
    }
    
    private static void defineHealthEntry(e schemaBuilder) {
        e.a entityBuilder_HealthEntry = schemaBuilder.a("HealthEntry");
        entityBuilder_HealthEntry.a(6, 5463079237309597442L).b(5, 1779746106457193412L);
        entityBuilder_HealthEntry.a(1);
        // HealthEntry and SleepRecordBean name their key property _id rather than id.
        entityBuilder_HealthEntry.a("_id", 6).a(1, 7893568352670685695L).a(1);
        entityBuilder_HealthEntry.a("entryName", 9).a(2, 8669553507763673288L);
        entityBuilder_HealthEntry.a("goal", 5).a(3, 4388853459337275234L).a(4);
        entityBuilder_HealthEntry.a("progressValue", 5).a(4, 6951568064308112100L).a(4);
        entityBuilder_HealthEntry.a("date", 6).a(5, 1779746106457193412L).a(4);
        entityBuilder_HealthEntry.b();
    }
    
    private static void defineLevelBean(e schemaBuilder) {
        e.a entityBuilder_LevelBean = schemaBuilder.a("LevelBeanEntity");
        entityBuilder_LevelBean.a(4, 692574717673829538L).b(3, 55675537183913562L);
        entityBuilder_LevelBean.a(1);
        entityBuilder_LevelBean.a("id", 6).a(1, 4902477193062936984L).a(1);
        entityBuilder_LevelBean.a("level", 5).a(2, 519853056828937970L).a(4);
        entityBuilder_LevelBean.a("creatTime", 6).a(3, 55675537183913562L).a(4);
        entityBuilder_LevelBean.b();
    }
    
    private static void definePlankBean(e schemaBuilder) {
        e.a entityBuilder_PlankBean = schemaBuilder.a("PlankBean");
        entityBuilder_PlankBean.a(7, 7959370965374912568L).b(3, 6055352564083454668L);
        entityBuilder_PlankBean.a(1);
        // PlankBean declares its id last, as property 3, which is also the pair its header
        // repeats.
        entityBuilder_PlankBean.a("plankTime", 5).a(1, 4720846268642424601L).a(4);
        entityBuilder_PlankBean.a("data", 6).a(2, 2958931548495836290L).a(4);
        entityBuilder_PlankBean.a("id", 6).a(3, 6055352564083454668L).a(1);
        entityBuilder_PlankBean.b();
    }
    
    private static void defineSleepRecord(e schemaBuilder) {
        e.a entityBuilder_SleepRecord = schemaBuilder.a("SleepRecordBean");
        // Number 8 and this long value are the same pair passed at the top of buildSchemaBytes.
        entityBuilder_SleepRecord.a(8, 7674848923498071055L).b(4, 5441497299210718144L);
        entityBuilder_SleepRecord.a(1);
        entityBuilder_SleepRecord.a("_id", 6).a(1, 3297480437310442258L).a(1);
        entityBuilder_SleepRecord.a("dateZeroTime", 6).a(2, 1091964678662618778L).a(4);
        entityBuilder_SleepRecord.a("sleepTime", 6).a(3, 1475146406100340399L).a(4);
        entityBuilder_SleepRecord.a("wakeUpTime", 6).a(4, 5441497299210718144L).a(4);
        entityBuilder_SleepRecord.b();
    }
    
}

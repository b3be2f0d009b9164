/*
 * Central greenDAO entry point for a schema of 100 entity tables at version 109. The static
 * createAllTables and dropAllTables run each DAO's table DDL against a given SQLiteDatabase.
 * OpenHelper ties table creation to Android's SQLiteOpenHelper lifecycle, and DevOpenHelper adds
 * an upgrade that wipes and rebuilds every table. Once a database is open, constructing a
 * DaoMaster registers every DAO class into the inherited daoConfigMap. newSession then hands that
 * map and the database to a DaoSession, through which callers reach individual DAOs. The same 100
 * DAOs appear in three parallel lists that must be kept in step.
 */
package com.pelviren.kshow.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Inherits from AbstractDaoMaster the db, schema version and daoConfigMap fields that the
 * constructor fills and newSession reads, so a DaoMaster is only usable after its constructor has
 * registered every DAO.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper, which compares it with the version stored in the database
     * file, and to AbstractDaoMaster. Raising it, for example from 109 to 110, makes an install
     * still at 109 go through onUpgrade on its next open; with DevOpenHelper that erases all local
     * data. A new entity therefore needs an entry in all three lists below plus a higher version.
     */
    public static final int SCHEMA_VERSION = 109;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Issues one CREATE TABLE per entity, 100 in all, forwarding the same flag to every DAO so
        // all tables follow one rule. Nothing here opens a transaction; when reached from
        // onCreate, SQLiteOpenHelper's own transaction rolls back every table if one creation
        // fails partway.
        UserDao.createTable(db, ifNotExists);
        LoginPhotoDao.createTable(db, ifNotExists);
        LibraryDao.createTable(db, ifNotExists);
        LibraryVersionDao.createTable(db, ifNotExists);
        ColorSettingDao.createTable(db, ifNotExists);
        ColorCatalogDao.createTable(db, ifNotExists);
        ColorDao.createTable(db, ifNotExists);
        BomCatalogDao.createTable(db, ifNotExists);
        BomDao.createTable(db, ifNotExists);
        RoomCatalogDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        ProductCatalogDao.createTable(db, ifNotExists);
        ProductAreaDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProductDespDao.createTable(db, ifNotExists);
        CaseCatalogDao.createTable(db, ifNotExists);
        CasesDao.createTable(db, ifNotExists);
        CasePhotoDao.createTable(db, ifNotExists);
        CompanyInfoDao.createTable(db, ifNotExists);
        CompanyPhotoDao.createTable(db, ifNotExists);
        CompanyVideoDao.createTable(db, ifNotExists);
        CompanyVideoCatelogDao.createTable(db, ifNotExists);
        FriendInfoDao.createTable(db, ifNotExists);
        SendOrderDao.createTable(db, ifNotExists);
        OrderMoneyDao.createTable(db, ifNotExists);
        BomAttrsDao.createTable(db, ifNotExists);
        LocalOrderDao.createTable(db, ifNotExists);
        OrderFormatDao.createTable(db, ifNotExists);
        ProductDetailDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        PraiseDao.createTable(db, ifNotExists);
        ReadRecordDao.createTable(db, ifNotExists);
        AlbumDao.createTable(db, ifNotExists);
        AlbumAreaDao.createTable(db, ifNotExists);
        AlbumCatalogDao.createTable(db, ifNotExists);
        AlbumCoverDao.createTable(db, ifNotExists);
        PhotoRelationDao.createTable(db, ifNotExists);
        ViewRecordDao.createTable(db, ifNotExists);
        LoginRecordDao.createTable(db, ifNotExists);
        WeiXingScanDao.createTable(db, ifNotExists);
        ClientsDao.createTable(db, ifNotExists);
        RecentlyRecordDao.createTable(db, ifNotExists);
        FeedbackDao.createTable(db, ifNotExists);
        OrderCustomerDao.createTable(db, ifNotExists);
        LabelDao.createTable(db, ifNotExists);
        ProductInfoDao.createTable(db, ifNotExists);
        ColorInfoDao.createTable(db, ifNotExists);
        RoomInfoDao.createTable(db, ifNotExists);
        BomRelationshipDao.createTable(db, ifNotExists);
        BomPropertyDao.createTable(db, ifNotExists);
        RoomAreaDao.createTable(db, ifNotExists);
        AccessCatalogDao.createTable(db, ifNotExists);
        RoughHouseCatalogDao.createTable(db, ifNotExists);
        AccessDao.createTable(db, ifNotExists);
        ClientInfoDao.createTable(db, ifNotExists);
        ClientProductPriceDao.createTable(db, ifNotExists);
        ClientColorPriceDao.createTable(db, ifNotExists);
        ClientBomPriceDao.createTable(db, ifNotExists);
        ProductPriceDao.createTable(db, ifNotExists);
        BomPriceDao.createTable(db, ifNotExists);
        BomSalePriceDao.createTable(db, ifNotExists);
        SystemSettingDao.createTable(db, ifNotExists);
        ProductRelationshipDao.createTable(db, ifNotExists);
        WaterMarkDao.createTable(db, ifNotExists);
        OffLineLocationDao.createTable(db, ifNotExists);
        ClientCoefficientDao.createTable(db, ifNotExists);
        AlbumTagDao.createTable(db, ifNotExists);
        AlbumTagTypeDao.createTable(db, ifNotExists);
        AlbumDespDao.createTable(db, ifNotExists);
        NewFormatTitleDao.createTable(db, ifNotExists);
        NewFormatDao.createTable(db, ifNotExists);
        NewOrderGroupDao.createTable(db, ifNotExists);
        NewOrderDao.createTable(db, ifNotExists);
        NewOrderAttrDao.createTable(db, ifNotExists);
        RoomAccessoCatelogDao.createTable(db, ifNotExists);
        RoomAccessoDao.createTable(db, ifNotExists);
        CompanyInfoOtherDao.createTable(db, ifNotExists);
        DefaultOrderFormatDao.createTable(db, ifNotExists);
        NewOrderFormatDetailDao.createTable(db, ifNotExists);
        ThreeDHallDao.createTable(db, ifNotExists);
        ThreeDHallPhotoDao.createTable(db, ifNotExists);
        ConsumerOrderDao.createTable(db, ifNotExists);
        ConsumerOrderGroupDao.createTable(db, ifNotExists);
        MeasureFormatDao.createTable(db, ifNotExists);
        MeasureFormatAttrDao.createTable(db, ifNotExists);
        MeasureUserDao.createTable(db, ifNotExists);
        MeasureRoomDao.createTable(db, ifNotExists);
        MeasureLineDao.createTable(db, ifNotExists);
        DManageUserDao.createTable(db, ifNotExists);
        GridBomDao.createTable(db, ifNotExists);
        GridStyleDao.createTable(db, ifNotExists);
        LinkmanEntityDao.createTable(db, ifNotExists);
        ModuleDao.createTable(db, ifNotExists);
        ModuleForbidDao.createTable(db, ifNotExists);
        FormatCategoryDao.createTable(db, ifNotExists);
        MaterialPriceDao.createTable(db, ifNotExists);
        OrderGroupFormatDao.createTable(db, ifNotExists);
        GroupFormatCategoryDao.createTable(db, ifNotExists);
        GroupMaterialPriceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors the create list entry for entry. An entity left out here would survive
        // DevOpenHelper's upgrade with its old columns, and the plain CREATE TABLE issued
        // afterwards by onCreate would then fail on that existing table.
        UserDao.dropTable(db, ifExists);
        LoginPhotoDao.dropTable(db, ifExists);
        LibraryDao.dropTable(db, ifExists);
        LibraryVersionDao.dropTable(db, ifExists);
        ColorSettingDao.dropTable(db, ifExists);
        ColorCatalogDao.dropTable(db, ifExists);
        ColorDao.dropTable(db, ifExists);
        BomCatalogDao.dropTable(db, ifExists);
        BomDao.dropTable(db, ifExists);
        RoomCatalogDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        FavoriteDao.dropTable(db, ifExists);
        ProductCatalogDao.dropTable(db, ifExists);
        ProductAreaDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProductDespDao.dropTable(db, ifExists);
        CaseCatalogDao.dropTable(db, ifExists);
        CasesDao.dropTable(db, ifExists);
        CasePhotoDao.dropTable(db, ifExists);
        CompanyInfoDao.dropTable(db, ifExists);
        CompanyPhotoDao.dropTable(db, ifExists);
        CompanyVideoDao.dropTable(db, ifExists);
        CompanyVideoCatelogDao.dropTable(db, ifExists);
        FriendInfoDao.dropTable(db, ifExists);
        SendOrderDao.dropTable(db, ifExists);
        OrderMoneyDao.dropTable(db, ifExists);
        BomAttrsDao.dropTable(db, ifExists);
        LocalOrderDao.dropTable(db, ifExists);
        OrderFormatDao.dropTable(db, ifExists);
        ProductDetailDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        PraiseDao.dropTable(db, ifExists);
        ReadRecordDao.dropTable(db, ifExists);
        AlbumDao.dropTable(db, ifExists);
        AlbumAreaDao.dropTable(db, ifExists);
        AlbumCatalogDao.dropTable(db, ifExists);
        AlbumCoverDao.dropTable(db, ifExists);
        PhotoRelationDao.dropTable(db, ifExists);
        ViewRecordDao.dropTable(db, ifExists);
        LoginRecordDao.dropTable(db, ifExists);
        WeiXingScanDao.dropTable(db, ifExists);
        ClientsDao.dropTable(db, ifExists);
        RecentlyRecordDao.dropTable(db, ifExists);
        FeedbackDao.dropTable(db, ifExists);
        OrderCustomerDao.dropTable(db, ifExists);
        LabelDao.dropTable(db, ifExists);
        ProductInfoDao.dropTable(db, ifExists);
        ColorInfoDao.dropTable(db, ifExists);
        RoomInfoDao.dropTable(db, ifExists);
        BomRelationshipDao.dropTable(db, ifExists);
        BomPropertyDao.dropTable(db, ifExists);
        RoomAreaDao.dropTable(db, ifExists);
        AccessCatalogDao.dropTable(db, ifExists);
        RoughHouseCatalogDao.dropTable(db, ifExists);
        AccessDao.dropTable(db, ifExists);
        ClientInfoDao.dropTable(db, ifExists);
        ClientProductPriceDao.dropTable(db, ifExists);
        ClientColorPriceDao.dropTable(db, ifExists);
        ClientBomPriceDao.dropTable(db, ifExists);
        ProductPriceDao.dropTable(db, ifExists);
        BomPriceDao.dropTable(db, ifExists);
        BomSalePriceDao.dropTable(db, ifExists);
        SystemSettingDao.dropTable(db, ifExists);
        ProductRelationshipDao.dropTable(db, ifExists);
        WaterMarkDao.dropTable(db, ifExists);
        OffLineLocationDao.dropTable(db, ifExists);
        ClientCoefficientDao.dropTable(db, ifExists);
        AlbumTagDao.dropTable(db, ifExists);
        AlbumTagTypeDao.dropTable(db, ifExists);
        AlbumDespDao.dropTable(db, ifExists);
        NewFormatTitleDao.dropTable(db, ifExists);
        NewFormatDao.dropTable(db, ifExists);
        NewOrderGroupDao.dropTable(db, ifExists);
        NewOrderDao.dropTable(db, ifExists);
        NewOrderAttrDao.dropTable(db, ifExists);
        RoomAccessoCatelogDao.dropTable(db, ifExists);
        RoomAccessoDao.dropTable(db, ifExists);
        CompanyInfoOtherDao.dropTable(db, ifExists);
        DefaultOrderFormatDao.dropTable(db, ifExists);
        NewOrderFormatDetailDao.dropTable(db, ifExists);
        ThreeDHallDao.dropTable(db, ifExists);
        ThreeDHallPhotoDao.dropTable(db, ifExists);
        ConsumerOrderDao.dropTable(db, ifExists);
        ConsumerOrderGroupDao.dropTable(db, ifExists);
        MeasureFormatDao.dropTable(db, ifExists);
        MeasureFormatAttrDao.dropTable(db, ifExists);
        MeasureUserDao.dropTable(db, ifExists);
        MeasureRoomDao.dropTable(db, ifExists);
        MeasureLineDao.dropTable(db, ifExists);
        DManageUserDao.dropTable(db, ifExists);
        GridBomDao.dropTable(db, ifExists);
        GridStyleDao.dropTable(db, ifExists);
        LinkmanEntityDao.dropTable(db, ifExists);
        ModuleDao.dropTable(db, ifExists);
        ModuleForbidDao.dropTable(db, ifExists);
        FormatCategoryDao.dropTable(db, ifExists);
        MaterialPriceDao.dropTable(db, ifExists);
        OrderGroupFormatDao.dropTable(db, ifExists);
        GroupFormatCategoryDao.dropTable(db, ifExists);
        GroupMaterialPriceDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper.onUpgrade is abstract and is not implemented here, so
     * each subclass must choose how existing data is migrated; fresh databases are always built by
     * onCreate below.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixes the helper's target version to SCHEMA_VERSION, which Android checks against
            // the file's stored version when the database is first opened to decide between
            // onCreate, onUpgrade or neither.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only reached when the file has no schema yet (stored version 0), so there are no
            // tables to skip and false is passed; the log line records which schema version the
            // new file gets.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Adds nothing to OpenHelper's setup; the only difference from the parent is the
            // destructive onUpgrade.
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion appear only in the log, so any upgrade, for example 108 to
            // 109, takes the same path. All 100 tables are dropped with ifExists true, so tables
            // absent from an older schema do not abort the drop. onCreate then rebuilds them
            // empty, losing every locally stored row.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Expects an already opened database, typically obtained from one of the helpers above; super
     * records db and SCHEMA_VERSION for later sessions.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass builds a DaoConfig for one DAO, holding its table and column
        // metadata, and stores it in daoConfigMap keyed by the DAO class. A DAO left out of this
        // list has no config for DaoSession to use, even if its table exists.
        registerDaoClass(UserDao.class);
        registerDaoClass(LoginPhotoDao.class);
        registerDaoClass(LibraryDao.class);
        registerDaoClass(LibraryVersionDao.class);
        registerDaoClass(ColorSettingDao.class);
        registerDaoClass(ColorCatalogDao.class);
        registerDaoClass(ColorDao.class);
        registerDaoClass(BomCatalogDao.class);
        registerDaoClass(BomDao.class);
        registerDaoClass(RoomCatalogDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(ProductCatalogDao.class);
        registerDaoClass(ProductAreaDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProductDespDao.class);
        registerDaoClass(CaseCatalogDao.class);
        registerDaoClass(CasesDao.class);
        registerDaoClass(CasePhotoDao.class);
        registerDaoClass(CompanyInfoDao.class);
        registerDaoClass(CompanyPhotoDao.class);
        registerDaoClass(CompanyVideoDao.class);
        registerDaoClass(CompanyVideoCatelogDao.class);
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(SendOrderDao.class);
        registerDaoClass(OrderMoneyDao.class);
        registerDaoClass(BomAttrsDao.class);
        registerDaoClass(LocalOrderDao.class);
        registerDaoClass(OrderFormatDao.class);
        registerDaoClass(ProductDetailDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(PraiseDao.class);
        registerDaoClass(ReadRecordDao.class);
        registerDaoClass(AlbumDao.class);
        registerDaoClass(AlbumAreaDao.class);
        registerDaoClass(AlbumCatalogDao.class);
        registerDaoClass(AlbumCoverDao.class);
        registerDaoClass(PhotoRelationDao.class);
        registerDaoClass(ViewRecordDao.class);
        registerDaoClass(LoginRecordDao.class);
        registerDaoClass(WeiXingScanDao.class);
        registerDaoClass(ClientsDao.class);
        registerDaoClass(RecentlyRecordDao.class);
        registerDaoClass(FeedbackDao.class);
        registerDaoClass(OrderCustomerDao.class);
        registerDaoClass(LabelDao.class);
        registerDaoClass(ProductInfoDao.class);
        registerDaoClass(ColorInfoDao.class);
        registerDaoClass(RoomInfoDao.class);
        registerDaoClass(BomRelationshipDao.class);
        registerDaoClass(BomPropertyDao.class);
        registerDaoClass(RoomAreaDao.class);
        registerDaoClass(AccessCatalogDao.class);
        registerDaoClass(RoughHouseCatalogDao.class);
        registerDaoClass(AccessDao.class);
        registerDaoClass(ClientInfoDao.class);
        registerDaoClass(ClientProductPriceDao.class);
        registerDaoClass(ClientColorPriceDao.class);
        registerDaoClass(ClientBomPriceDao.class);
        registerDaoClass(ProductPriceDao.class);
        registerDaoClass(BomPriceDao.class);
        registerDaoClass(BomSalePriceDao.class);
        registerDaoClass(SystemSettingDao.class);
        registerDaoClass(ProductRelationshipDao.class);
        registerDaoClass(WaterMarkDao.class);
        registerDaoClass(OffLineLocationDao.class);
        registerDaoClass(ClientCoefficientDao.class);
        registerDaoClass(AlbumTagDao.class);
        registerDaoClass(AlbumTagTypeDao.class);
        registerDaoClass(AlbumDespDao.class);
        registerDaoClass(NewFormatTitleDao.class);
        registerDaoClass(NewFormatDao.class);
        registerDaoClass(NewOrderGroupDao.class);
        registerDaoClass(NewOrderDao.class);
        registerDaoClass(NewOrderAttrDao.class);
        registerDaoClass(RoomAccessoCatelogDao.class);
        registerDaoClass(RoomAccessoDao.class);
        registerDaoClass(CompanyInfoOtherDao.class);
        registerDaoClass(DefaultOrderFormatDao.class);
        registerDaoClass(NewOrderFormatDetailDao.class);
        registerDaoClass(ThreeDHallDao.class);
        registerDaoClass(ThreeDHallPhotoDao.class);
        registerDaoClass(ConsumerOrderDao.class);
        registerDaoClass(ConsumerOrderGroupDao.class);
        registerDaoClass(MeasureFormatDao.class);
        registerDaoClass(MeasureFormatAttrDao.class);
        registerDaoClass(MeasureUserDao.class);
        registerDaoClass(MeasureRoomDao.class);
        registerDaoClass(MeasureLineDao.class);
        registerDaoClass(DManageUserDao.class);
        registerDaoClass(GridBomDao.class);
        registerDaoClass(GridStyleDao.class);
        registerDaoClass(LinkmanEntityDao.class);
        registerDaoClass(ModuleDao.class);
        registerDaoClass(ModuleForbidDao.class);
        registerDaoClass(FormatCategoryDao.class);
        registerDaoClass(MaterialPriceDao.class);
        registerDaoClass(OrderGroupFormatDao.class);
        registerDaoClass(GroupFormatCategoryDao.class);
        registerDaoClass(GroupMaterialPriceDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the session identity scope: within one session, loading the same key twice yields
        // the same cached entity object. Sessions share db and daoConfigMap but keep separate
        // caches, so an object loaded in one session is not the instance another session returns.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; with IdentityScopeType.None no entity cache is kept, so
        // each load builds a new object and changes made through other instances are not reflected
        // in ones already held.
        return new DaoSession(db, type, daoConfigMap);
    }

}

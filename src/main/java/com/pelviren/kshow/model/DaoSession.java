/*
 * Builds and holds one data-access object per table for a single greenDAO database session. The
 * constructor works in three fixed passes. First, for each table it clones the shared config from
 * the supplied map and gives the clone its own identity scope. Second, it creates each DAO from
 * its clone plus this session. Third, it registers each DAO under its entity class, so the base
 * session's generic entity calls can find it. clear() empties every per-table identity scope, and
 * the getters hand out the DAOs built here; after construction, only the cached entities inside
 * those scopes ever change.
 */
package com.pelviren.kshow.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configs. Each copy owns this session's identity scope for
     * its table, so two sessions built from the same map never share cached entity objects.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig loginPhotoDaoConfig;
    private final DaoConfig libraryDaoConfig;
    private final DaoConfig libraryVersionDaoConfig;
    private final DaoConfig colorSettingDaoConfig;
    private final DaoConfig colorCatalogDaoConfig;
    private final DaoConfig colorDaoConfig;
    private final DaoConfig bomCatalogDaoConfig;
    private final DaoConfig bomDaoConfig;
    private final DaoConfig roomCatalogDaoConfig;
    private final DaoConfig roomDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig productCatalogDaoConfig;
    private final DaoConfig productAreaDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig productDespDaoConfig;
    private final DaoConfig caseCatalogDaoConfig;
    private final DaoConfig casesDaoConfig;
    private final DaoConfig casePhotoDaoConfig;
    private final DaoConfig companyInfoDaoConfig;
    private final DaoConfig companyPhotoDaoConfig;
    private final DaoConfig companyVideoDaoConfig;
    private final DaoConfig companyVideoCatelogDaoConfig;
    private final DaoConfig friendInfoDaoConfig;
    private final DaoConfig sendOrderDaoConfig;
    private final DaoConfig orderMoneyDaoConfig;
    private final DaoConfig bomAttrsDaoConfig;
    private final DaoConfig localOrderDaoConfig;
    private final DaoConfig orderFormatDaoConfig;
    private final DaoConfig productDetailDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig praiseDaoConfig;
    private final DaoConfig readRecordDaoConfig;
    private final DaoConfig albumDaoConfig;
    private final DaoConfig albumAreaDaoConfig;
    private final DaoConfig albumCatalogDaoConfig;
    private final DaoConfig albumCoverDaoConfig;
    private final DaoConfig photoRelationDaoConfig;
    private final DaoConfig viewRecordDaoConfig;
    private final DaoConfig loginRecordDaoConfig;
    private final DaoConfig weiXingScanDaoConfig;
    private final DaoConfig clientsDaoConfig;
    private final DaoConfig recentlyRecordDaoConfig;
    private final DaoConfig feedbackDaoConfig;
    private final DaoConfig orderCustomerDaoConfig;
    private final DaoConfig labelDaoConfig;
    private final DaoConfig productInfoDaoConfig;
    private final DaoConfig colorInfoDaoConfig;
    private final DaoConfig roomInfoDaoConfig;
    private final DaoConfig bomRelationshipDaoConfig;
    private final DaoConfig bomPropertyDaoConfig;
    private final DaoConfig roomAreaDaoConfig;
    private final DaoConfig accessCatalogDaoConfig;
    private final DaoConfig roughHouseCatalogDaoConfig;
    private final DaoConfig accessDaoConfig;
    private final DaoConfig clientInfoDaoConfig;
    private final DaoConfig clientProductPriceDaoConfig;
    private final DaoConfig clientColorPriceDaoConfig;
    private final DaoConfig clientBomPriceDaoConfig;
    private final DaoConfig productPriceDaoConfig;
    private final DaoConfig bomPriceDaoConfig;
    private final DaoConfig bomSalePriceDaoConfig;
    private final DaoConfig systemSettingDaoConfig;
    private final DaoConfig productRelationshipDaoConfig;
    private final DaoConfig waterMarkDaoConfig;
    private final DaoConfig offLineLocationDaoConfig;
    private final DaoConfig clientCoefficientDaoConfig;
    private final DaoConfig albumTagDaoConfig;
    private final DaoConfig albumTagTypeDaoConfig;
    private final DaoConfig albumDespDaoConfig;
    private final DaoConfig newFormatTitleDaoConfig;
    private final DaoConfig newFormatDaoConfig;
    private final DaoConfig newOrderGroupDaoConfig;
    private final DaoConfig newOrderDaoConfig;
    private final DaoConfig newOrderAttrDaoConfig;
    private final DaoConfig roomAccessoCatelogDaoConfig;
    private final DaoConfig roomAccessoDaoConfig;
    private final DaoConfig companyInfoOtherDaoConfig;
    private final DaoConfig defaultOrderFormatDaoConfig;
    private final DaoConfig newOrderFormatDetailDaoConfig;
    private final DaoConfig threeDHallDaoConfig;
    private final DaoConfig threeDHallPhotoDaoConfig;
    private final DaoConfig consumerOrderDaoConfig;
    private final DaoConfig consumerOrderGroupDaoConfig;
    private final DaoConfig measureFormatDaoConfig;
    private final DaoConfig measureFormatAttrDaoConfig;
    private final DaoConfig measureUserDaoConfig;
    private final DaoConfig measureRoomDaoConfig;
    private final DaoConfig measureLineDaoConfig;
    /**
     * Config for the DMANAGE_USER table served by DManageUserDao; its identity scope caches
     * DManageUser objects under their Long row id.
     */
    private final DaoConfig dManageUserDaoConfig;
    private final DaoConfig gridBomDaoConfig;
    private final DaoConfig gridStyleDaoConfig;
    private final DaoConfig linkmanEntityDaoConfig;
    private final DaoConfig moduleDaoConfig;
    private final DaoConfig moduleForbidDaoConfig;
    private final DaoConfig formatCategoryDaoConfig;
    private final DaoConfig materialPriceDaoConfig;
    private final DaoConfig orderGroupFormatDaoConfig;
    private final DaoConfig groupFormatCategoryDaoConfig;
    /**
     * Every final config field must be assigned in the constructor or the class does not compile.
     * Its table also needs a line in clear(), or that table's cache survives a clear.
     */
    private final DaoConfig groupMaterialPriceDaoConfig;

    /**
     * One DAO per table, built once in the constructor. Each is bound to its cloned config, so all
     * loads and saves for a table go through that table's single identity scope in this session.
     */
    private final UserDao userDao;
    private final LoginPhotoDao loginPhotoDao;
    private final LibraryDao libraryDao;
    private final LibraryVersionDao libraryVersionDao;
    private final ColorSettingDao colorSettingDao;
    private final ColorCatalogDao colorCatalogDao;
    private final ColorDao colorDao;
    private final BomCatalogDao bomCatalogDao;
    private final BomDao bomDao;
    private final RoomCatalogDao roomCatalogDao;
    private final RoomDao roomDao;
    private final FavoriteDao favoriteDao;
    private final ProductCatalogDao productCatalogDao;
    private final ProductAreaDao productAreaDao;
    private final ProductDao productDao;
    private final ProductDespDao productDespDao;
    private final CaseCatalogDao caseCatalogDao;
    private final CasesDao casesDao;
    private final CasePhotoDao casePhotoDao;
    private final CompanyInfoDao companyInfoDao;
    private final CompanyPhotoDao companyPhotoDao;
    private final CompanyVideoDao companyVideoDao;
    private final CompanyVideoCatelogDao companyVideoCatelogDao;
    private final FriendInfoDao friendInfoDao;
    private final SendOrderDao sendOrderDao;
    private final OrderMoneyDao orderMoneyDao;
    private final BomAttrsDao bomAttrsDao;
    private final LocalOrderDao localOrderDao;
    private final OrderFormatDao orderFormatDao;
    private final ProductDetailDao productDetailDao;
    private final CommentDao commentDao;
    private final PraiseDao praiseDao;
    private final ReadRecordDao readRecordDao;
    private final AlbumDao albumDao;
    private final AlbumAreaDao albumAreaDao;
    private final AlbumCatalogDao albumCatalogDao;
    private final AlbumCoverDao albumCoverDao;
    private final PhotoRelationDao photoRelationDao;
    private final ViewRecordDao viewRecordDao;
    private final LoginRecordDao loginRecordDao;
    private final WeiXingScanDao weiXingScanDao;
    private final ClientsDao clientsDao;
    private final RecentlyRecordDao recentlyRecordDao;
    private final FeedbackDao feedbackDao;
    private final OrderCustomerDao orderCustomerDao;
    private final LabelDao labelDao;
    private final ProductInfoDao productInfoDao;
    private final ColorInfoDao colorInfoDao;
    private final RoomInfoDao roomInfoDao;
    private final BomRelationshipDao bomRelationshipDao;
    private final BomPropertyDao bomPropertyDao;
    private final RoomAreaDao roomAreaDao;
    private final AccessCatalogDao accessCatalogDao;
    private final RoughHouseCatalogDao roughHouseCatalogDao;
    private final AccessDao accessDao;
    private final ClientInfoDao clientInfoDao;
    private final ClientProductPriceDao clientProductPriceDao;
    private final ClientColorPriceDao clientColorPriceDao;
    private final ClientBomPriceDao clientBomPriceDao;
    private final ProductPriceDao productPriceDao;
    private final BomPriceDao bomPriceDao;
    private final BomSalePriceDao bomSalePriceDao;
    private final SystemSettingDao systemSettingDao;
    private final ProductRelationshipDao productRelationshipDao;
    private final WaterMarkDao waterMarkDao;
    private final OffLineLocationDao offLineLocationDao;
    private final ClientCoefficientDao clientCoefficientDao;
    private final AlbumTagDao albumTagDao;
    private final AlbumTagTypeDao albumTagTypeDao;
    private final AlbumDespDao albumDespDao;
    private final NewFormatTitleDao newFormatTitleDao;
    private final NewFormatDao newFormatDao;
    private final NewOrderGroupDao newOrderGroupDao;
    private final NewOrderDao newOrderDao;
    private final NewOrderAttrDao newOrderAttrDao;
    private final RoomAccessoCatelogDao roomAccessoCatelogDao;
    private final RoomAccessoDao roomAccessoDao;
    private final CompanyInfoOtherDao companyInfoOtherDao;
    private final DefaultOrderFormatDao defaultOrderFormatDao;
    private final NewOrderFormatDetailDao newOrderFormatDetailDao;
    private final ThreeDHallDao threeDHallDao;
    private final ThreeDHallPhotoDao threeDHallPhotoDao;
    private final ConsumerOrderDao consumerOrderDao;
    private final ConsumerOrderGroupDao consumerOrderGroupDao;
    private final MeasureFormatDao measureFormatDao;
    private final MeasureFormatAttrDao measureFormatAttrDao;
    private final MeasureUserDao measureUserDao;
    private final MeasureRoomDao measureRoomDao;
    private final MeasureLineDao measureLineDao;
    /**
     * Built from dManageUserDaoConfig and this session; DManageUserDao holds the column mapping
     * and the key write-back after insert.
     */
    private final DManageUserDao dManageUserDao;
    private final GridBomDao gridBomDao;
    private final GridStyleDao gridStyleDao;
    private final LinkmanEntityDao linkmanEntityDao;
    private final ModuleDao moduleDao;
    private final ModuleForbidDao moduleForbidDao;
    private final FormatCategoryDao formatCategoryDao;
    private final MaterialPriceDao materialPriceDao;
    private final OrderGroupFormatDao orderGroupFormatDao;
    private final GroupFormatCategoryDao groupFormatCategoryDao;
    /**
     * Adding a table follows the same chain: a config field, a DAO field, the clone and
     * initIdentityScope step, the DAO construction, the registerDao call, a clear line and a
     * getter.
     */
    private final GroupMaterialPriceDao groupMaterialPriceDao;

    /**
     * type selects the identity scope kind for every table at once. daoConfigMap is keyed by DAO
     * class and must hold an entry for every DAO class used below; a missing entry makes get
     * return null, and the clone call then throws NullPointerException, aborting construction.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires the super call first; the base session keeps db for the generic operations
        // that registerDao enables later.
        super(db);

        // The map's config is cloned rather than used directly, so the identity scope set on the
        // next line belongs to this session alone, and the map's original can seed further
        // sessions unchanged.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // This must run before the DAO is built further down, because a greenDAO DAO takes its
        // identity scope from its config when it is constructed.
        userDaoConfig.initIdentityScope(type);

        loginPhotoDaoConfig = daoConfigMap.get(LoginPhotoDao.class).clone();
        loginPhotoDaoConfig.initIdentityScope(type);

        libraryDaoConfig = daoConfigMap.get(LibraryDao.class).clone();
        libraryDaoConfig.initIdentityScope(type);

        libraryVersionDaoConfig = daoConfigMap.get(LibraryVersionDao.class).clone();
        libraryVersionDaoConfig.initIdentityScope(type);

        colorSettingDaoConfig = daoConfigMap.get(ColorSettingDao.class).clone();
        colorSettingDaoConfig.initIdentityScope(type);

        colorCatalogDaoConfig = daoConfigMap.get(ColorCatalogDao.class).clone();
        colorCatalogDaoConfig.initIdentityScope(type);

        colorDaoConfig = daoConfigMap.get(ColorDao.class).clone();
        colorDaoConfig.initIdentityScope(type);

        bomCatalogDaoConfig = daoConfigMap.get(BomCatalogDao.class).clone();
        bomCatalogDaoConfig.initIdentityScope(type);

        bomDaoConfig = daoConfigMap.get(BomDao.class).clone();
        bomDaoConfig.initIdentityScope(type);

        roomCatalogDaoConfig = daoConfigMap.get(RoomCatalogDao.class).clone();
        roomCatalogDaoConfig.initIdentityScope(type);

        roomDaoConfig = daoConfigMap.get(RoomDao.class).clone();
        roomDaoConfig.initIdentityScope(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        productCatalogDaoConfig = daoConfigMap.get(ProductCatalogDao.class).clone();
        productCatalogDaoConfig.initIdentityScope(type);

        productAreaDaoConfig = daoConfigMap.get(ProductAreaDao.class).clone();
        productAreaDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        productDespDaoConfig = daoConfigMap.get(ProductDespDao.class).clone();
        productDespDaoConfig.initIdentityScope(type);

        caseCatalogDaoConfig = daoConfigMap.get(CaseCatalogDao.class).clone();
        caseCatalogDaoConfig.initIdentityScope(type);

        casesDaoConfig = daoConfigMap.get(CasesDao.class).clone();
        casesDaoConfig.initIdentityScope(type);

        casePhotoDaoConfig = daoConfigMap.get(CasePhotoDao.class).clone();
        casePhotoDaoConfig.initIdentityScope(type);

        companyInfoDaoConfig = daoConfigMap.get(CompanyInfoDao.class).clone();
        companyInfoDaoConfig.initIdentityScope(type);

        companyPhotoDaoConfig = daoConfigMap.get(CompanyPhotoDao.class).clone();
        companyPhotoDaoConfig.initIdentityScope(type);

        companyVideoDaoConfig = daoConfigMap.get(CompanyVideoDao.class).clone();
        companyVideoDaoConfig.initIdentityScope(type);

        companyVideoCatelogDaoConfig = daoConfigMap.get(CompanyVideoCatelogDao.class).clone();
        companyVideoCatelogDaoConfig.initIdentityScope(type);

        friendInfoDaoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoDaoConfig.initIdentityScope(type);

        sendOrderDaoConfig = daoConfigMap.get(SendOrderDao.class).clone();
        sendOrderDaoConfig.initIdentityScope(type);

        orderMoneyDaoConfig = daoConfigMap.get(OrderMoneyDao.class).clone();
        orderMoneyDaoConfig.initIdentityScope(type);

        bomAttrsDaoConfig = daoConfigMap.get(BomAttrsDao.class).clone();
        bomAttrsDaoConfig.initIdentityScope(type);

        localOrderDaoConfig = daoConfigMap.get(LocalOrderDao.class).clone();
        localOrderDaoConfig.initIdentityScope(type);

        orderFormatDaoConfig = daoConfigMap.get(OrderFormatDao.class).clone();
        orderFormatDaoConfig.initIdentityScope(type);

        productDetailDaoConfig = daoConfigMap.get(ProductDetailDao.class).clone();
        productDetailDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        praiseDaoConfig = daoConfigMap.get(PraiseDao.class).clone();
        praiseDaoConfig.initIdentityScope(type);

        readRecordDaoConfig = daoConfigMap.get(ReadRecordDao.class).clone();
        readRecordDaoConfig.initIdentityScope(type);

        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        albumAreaDaoConfig = daoConfigMap.get(AlbumAreaDao.class).clone();
        albumAreaDaoConfig.initIdentityScope(type);

        albumCatalogDaoConfig = daoConfigMap.get(AlbumCatalogDao.class).clone();
        albumCatalogDaoConfig.initIdentityScope(type);

        albumCoverDaoConfig = daoConfigMap.get(AlbumCoverDao.class).clone();
        albumCoverDaoConfig.initIdentityScope(type);

        photoRelationDaoConfig = daoConfigMap.get(PhotoRelationDao.class).clone();
        photoRelationDaoConfig.initIdentityScope(type);

        viewRecordDaoConfig = daoConfigMap.get(ViewRecordDao.class).clone();
        viewRecordDaoConfig.initIdentityScope(type);

        loginRecordDaoConfig = daoConfigMap.get(LoginRecordDao.class).clone();
        loginRecordDaoConfig.initIdentityScope(type);

        weiXingScanDaoConfig = daoConfigMap.get(WeiXingScanDao.class).clone();
        weiXingScanDaoConfig.initIdentityScope(type);

        clientsDaoConfig = daoConfigMap.get(ClientsDao.class).clone();
        clientsDaoConfig.initIdentityScope(type);

        recentlyRecordDaoConfig = daoConfigMap.get(RecentlyRecordDao.class).clone();
        recentlyRecordDaoConfig.initIdentityScope(type);

        feedbackDaoConfig = daoConfigMap.get(FeedbackDao.class).clone();
        feedbackDaoConfig.initIdentityScope(type);

        orderCustomerDaoConfig = daoConfigMap.get(OrderCustomerDao.class).clone();
        orderCustomerDaoConfig.initIdentityScope(type);

        labelDaoConfig = daoConfigMap.get(LabelDao.class).clone();
        labelDaoConfig.initIdentityScope(type);

        productInfoDaoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoDaoConfig.initIdentityScope(type);

        colorInfoDaoConfig = daoConfigMap.get(ColorInfoDao.class).clone();
        colorInfoDaoConfig.initIdentityScope(type);

        roomInfoDaoConfig = daoConfigMap.get(RoomInfoDao.class).clone();
        roomInfoDaoConfig.initIdentityScope(type);

        bomRelationshipDaoConfig = daoConfigMap.get(BomRelationshipDao.class).clone();
        bomRelationshipDaoConfig.initIdentityScope(type);

        bomPropertyDaoConfig = daoConfigMap.get(BomPropertyDao.class).clone();
        bomPropertyDaoConfig.initIdentityScope(type);

        roomAreaDaoConfig = daoConfigMap.get(RoomAreaDao.class).clone();
        roomAreaDaoConfig.initIdentityScope(type);

        accessCatalogDaoConfig = daoConfigMap.get(AccessCatalogDao.class).clone();
        accessCatalogDaoConfig.initIdentityScope(type);

        roughHouseCatalogDaoConfig = daoConfigMap.get(RoughHouseCatalogDao.class).clone();
        roughHouseCatalogDaoConfig.initIdentityScope(type);

        accessDaoConfig = daoConfigMap.get(AccessDao.class).clone();
        accessDaoConfig.initIdentityScope(type);

        clientInfoDaoConfig = daoConfigMap.get(ClientInfoDao.class).clone();
        clientInfoDaoConfig.initIdentityScope(type);

        clientProductPriceDaoConfig = daoConfigMap.get(ClientProductPriceDao.class).clone();
        clientProductPriceDaoConfig.initIdentityScope(type);

        clientColorPriceDaoConfig = daoConfigMap.get(ClientColorPriceDao.class).clone();
        clientColorPriceDaoConfig.initIdentityScope(type);

        clientBomPriceDaoConfig = daoConfigMap.get(ClientBomPriceDao.class).clone();
        clientBomPriceDaoConfig.initIdentityScope(type);

        productPriceDaoConfig = daoConfigMap.get(ProductPriceDao.class).clone();
        productPriceDaoConfig.initIdentityScope(type);

        bomPriceDaoConfig = daoConfigMap.get(BomPriceDao.class).clone();
        bomPriceDaoConfig.initIdentityScope(type);

        bomSalePriceDaoConfig = daoConfigMap.get(BomSalePriceDao.class).clone();
        bomSalePriceDaoConfig.initIdentityScope(type);

        systemSettingDaoConfig = daoConfigMap.get(SystemSettingDao.class).clone();
        systemSettingDaoConfig.initIdentityScope(type);

        productRelationshipDaoConfig = daoConfigMap.get(ProductRelationshipDao.class).clone();
        productRelationshipDaoConfig.initIdentityScope(type);

        waterMarkDaoConfig = daoConfigMap.get(WaterMarkDao.class).clone();
        waterMarkDaoConfig.initIdentityScope(type);

        offLineLocationDaoConfig = daoConfigMap.get(OffLineLocationDao.class).clone();
        offLineLocationDaoConfig.initIdentityScope(type);

        clientCoefficientDaoConfig = daoConfigMap.get(ClientCoefficientDao.class).clone();
        clientCoefficientDaoConfig.initIdentityScope(type);

        albumTagDaoConfig = daoConfigMap.get(AlbumTagDao.class).clone();
        albumTagDaoConfig.initIdentityScope(type);

        albumTagTypeDaoConfig = daoConfigMap.get(AlbumTagTypeDao.class).clone();
        albumTagTypeDaoConfig.initIdentityScope(type);

        albumDespDaoConfig = daoConfigMap.get(AlbumDespDao.class).clone();
        albumDespDaoConfig.initIdentityScope(type);

        newFormatTitleDaoConfig = daoConfigMap.get(NewFormatTitleDao.class).clone();
        newFormatTitleDaoConfig.initIdentityScope(type);

        newFormatDaoConfig = daoConfigMap.get(NewFormatDao.class).clone();
        newFormatDaoConfig.initIdentityScope(type);

        newOrderGroupDaoConfig = daoConfigMap.get(NewOrderGroupDao.class).clone();
        newOrderGroupDaoConfig.initIdentityScope(type);

        newOrderDaoConfig = daoConfigMap.get(NewOrderDao.class).clone();
        newOrderDaoConfig.initIdentityScope(type);

        newOrderAttrDaoConfig = daoConfigMap.get(NewOrderAttrDao.class).clone();
        newOrderAttrDaoConfig.initIdentityScope(type);

        roomAccessoCatelogDaoConfig = daoConfigMap.get(RoomAccessoCatelogDao.class).clone();
        roomAccessoCatelogDaoConfig.initIdentityScope(type);

        roomAccessoDaoConfig = daoConfigMap.get(RoomAccessoDao.class).clone();
        roomAccessoDaoConfig.initIdentityScope(type);

        companyInfoOtherDaoConfig = daoConfigMap.get(CompanyInfoOtherDao.class).clone();
        companyInfoOtherDaoConfig.initIdentityScope(type);

        defaultOrderFormatDaoConfig = daoConfigMap.get(DefaultOrderFormatDao.class).clone();
        defaultOrderFormatDaoConfig.initIdentityScope(type);

        newOrderFormatDetailDaoConfig = daoConfigMap.get(NewOrderFormatDetailDao.class).clone();
        newOrderFormatDetailDaoConfig.initIdentityScope(type);

        threeDHallDaoConfig = daoConfigMap.get(ThreeDHallDao.class).clone();
        threeDHallDaoConfig.initIdentityScope(type);

        threeDHallPhotoDaoConfig = daoConfigMap.get(ThreeDHallPhotoDao.class).clone();
        threeDHallPhotoDaoConfig.initIdentityScope(type);

        consumerOrderDaoConfig = daoConfigMap.get(ConsumerOrderDao.class).clone();
        consumerOrderDaoConfig.initIdentityScope(type);

        consumerOrderGroupDaoConfig = daoConfigMap.get(ConsumerOrderGroupDao.class).clone();
        consumerOrderGroupDaoConfig.initIdentityScope(type);

        measureFormatDaoConfig = daoConfigMap.get(MeasureFormatDao.class).clone();
        measureFormatDaoConfig.initIdentityScope(type);

        measureFormatAttrDaoConfig = daoConfigMap.get(MeasureFormatAttrDao.class).clone();
        measureFormatAttrDaoConfig.initIdentityScope(type);

        measureUserDaoConfig = daoConfigMap.get(MeasureUserDao.class).clone();
        measureUserDaoConfig.initIdentityScope(type);

        measureRoomDaoConfig = daoConfigMap.get(MeasureRoomDao.class).clone();
        measureRoomDaoConfig.initIdentityScope(type);

        measureLineDaoConfig = daoConfigMap.get(MeasureLineDao.class).clone();
        measureLineDaoConfig.initIdentityScope(type);

        // DManageUserDao's scope keys on the Long from its getKey, which is the row id written
        // back by updateKeyAfterInsert, so an entity becomes tied to its cache key only once it
        // has an id.
        dManageUserDaoConfig = daoConfigMap.get(DManageUserDao.class).clone();
        dManageUserDaoConfig.initIdentityScope(type);

        gridBomDaoConfig = daoConfigMap.get(GridBomDao.class).clone();
        gridBomDaoConfig.initIdentityScope(type);

        gridStyleDaoConfig = daoConfigMap.get(GridStyleDao.class).clone();
        gridStyleDaoConfig.initIdentityScope(type);

        linkmanEntityDaoConfig = daoConfigMap.get(LinkmanEntityDao.class).clone();
        linkmanEntityDaoConfig.initIdentityScope(type);

        moduleDaoConfig = daoConfigMap.get(ModuleDao.class).clone();
        moduleDaoConfig.initIdentityScope(type);

        moduleForbidDaoConfig = daoConfigMap.get(ModuleForbidDao.class).clone();
        moduleForbidDaoConfig.initIdentityScope(type);

        formatCategoryDaoConfig = daoConfigMap.get(FormatCategoryDao.class).clone();
        formatCategoryDaoConfig.initIdentityScope(type);

        materialPriceDaoConfig = daoConfigMap.get(MaterialPriceDao.class).clone();
        materialPriceDaoConfig.initIdentityScope(type);

        orderGroupFormatDaoConfig = daoConfigMap.get(OrderGroupFormatDao.class).clone();
        orderGroupFormatDaoConfig.initIdentityScope(type);

        groupFormatCategoryDaoConfig = daoConfigMap.get(GroupFormatCategoryDao.class).clone();
        groupFormatCategoryDaoConfig.initIdentityScope(type);

        groupMaterialPriceDaoConfig = daoConfigMap.get(GroupMaterialPriceDao.class).clone();
        // Every clone is prepared before any DAO is constructed, so each DAO below receives a
        // config whose identity scope is already in place.
        groupMaterialPriceDaoConfig.initIdentityScope(type);

        // Each DAO gets its own cloned config plus this session, so it operates on this session's
        // database and caches rather than on the map's shared originals.
        userDao = new UserDao(userDaoConfig, this);
        loginPhotoDao = new LoginPhotoDao(loginPhotoDaoConfig, this);
        libraryDao = new LibraryDao(libraryDaoConfig, this);
        libraryVersionDao = new LibraryVersionDao(libraryVersionDaoConfig, this);
        colorSettingDao = new ColorSettingDao(colorSettingDaoConfig, this);
        colorCatalogDao = new ColorCatalogDao(colorCatalogDaoConfig, this);
        colorDao = new ColorDao(colorDaoConfig, this);
        bomCatalogDao = new BomCatalogDao(bomCatalogDaoConfig, this);
        bomDao = new BomDao(bomDaoConfig, this);
        roomCatalogDao = new RoomCatalogDao(roomCatalogDaoConfig, this);
        roomDao = new RoomDao(roomDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        productCatalogDao = new ProductCatalogDao(productCatalogDaoConfig, this);
        productAreaDao = new ProductAreaDao(productAreaDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        productDespDao = new ProductDespDao(productDespDaoConfig, this);
        caseCatalogDao = new CaseCatalogDao(caseCatalogDaoConfig, this);
        casesDao = new CasesDao(casesDaoConfig, this);
        casePhotoDao = new CasePhotoDao(casePhotoDaoConfig, this);
        companyInfoDao = new CompanyInfoDao(companyInfoDaoConfig, this);
        companyPhotoDao = new CompanyPhotoDao(companyPhotoDaoConfig, this);
        companyVideoDao = new CompanyVideoDao(companyVideoDaoConfig, this);
        companyVideoCatelogDao = new CompanyVideoCatelogDao(companyVideoCatelogDaoConfig, this);
        friendInfoDao = new FriendInfoDao(friendInfoDaoConfig, this);
        sendOrderDao = new SendOrderDao(sendOrderDaoConfig, this);
        orderMoneyDao = new OrderMoneyDao(orderMoneyDaoConfig, this);
        bomAttrsDao = new BomAttrsDao(bomAttrsDaoConfig, this);
        localOrderDao = new LocalOrderDao(localOrderDaoConfig, this);
        orderFormatDao = new OrderFormatDao(orderFormatDaoConfig, this);
        productDetailDao = new ProductDetailDao(productDetailDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        praiseDao = new PraiseDao(praiseDaoConfig, this);
        readRecordDao = new ReadRecordDao(readRecordDaoConfig, this);
        albumDao = new AlbumDao(albumDaoConfig, this);
        albumAreaDao = new AlbumAreaDao(albumAreaDaoConfig, this);
        albumCatalogDao = new AlbumCatalogDao(albumCatalogDaoConfig, this);
        albumCoverDao = new AlbumCoverDao(albumCoverDaoConfig, this);
        photoRelationDao = new PhotoRelationDao(photoRelationDaoConfig, this);
        viewRecordDao = new ViewRecordDao(viewRecordDaoConfig, this);
        loginRecordDao = new LoginRecordDao(loginRecordDaoConfig, this);
        weiXingScanDao = new WeiXingScanDao(weiXingScanDaoConfig, this);
        clientsDao = new ClientsDao(clientsDaoConfig, this);
        recentlyRecordDao = new RecentlyRecordDao(recentlyRecordDaoConfig, this);
        feedbackDao = new FeedbackDao(feedbackDaoConfig, this);
        orderCustomerDao = new OrderCustomerDao(orderCustomerDaoConfig, this);
        labelDao = new LabelDao(labelDaoConfig, this);
        productInfoDao = new ProductInfoDao(productInfoDaoConfig, this);
        colorInfoDao = new ColorInfoDao(colorInfoDaoConfig, this);
        roomInfoDao = new RoomInfoDao(roomInfoDaoConfig, this);
        bomRelationshipDao = new BomRelationshipDao(bomRelationshipDaoConfig, this);
        bomPropertyDao = new BomPropertyDao(bomPropertyDaoConfig, this);
        roomAreaDao = new RoomAreaDao(roomAreaDaoConfig, this);
        accessCatalogDao = new AccessCatalogDao(accessCatalogDaoConfig, this);
        roughHouseCatalogDao = new RoughHouseCatalogDao(roughHouseCatalogDaoConfig, this);
        accessDao = new AccessDao(accessDaoConfig, this);
        clientInfoDao = new ClientInfoDao(clientInfoDaoConfig, this);
        clientProductPriceDao = new ClientProductPriceDao(clientProductPriceDaoConfig, this);
        clientColorPriceDao = new ClientColorPriceDao(clientColorPriceDaoConfig, this);
        clientBomPriceDao = new ClientBomPriceDao(clientBomPriceDaoConfig, this);
        productPriceDao = new ProductPriceDao(productPriceDaoConfig, this);
        bomPriceDao = new BomPriceDao(bomPriceDaoConfig, this);
        bomSalePriceDao = new BomSalePriceDao(bomSalePriceDaoConfig, this);
        systemSettingDao = new SystemSettingDao(systemSettingDaoConfig, this);
        productRelationshipDao = new ProductRelationshipDao(productRelationshipDaoConfig, this);
        waterMarkDao = new WaterMarkDao(waterMarkDaoConfig, this);
        offLineLocationDao = new OffLineLocationDao(offLineLocationDaoConfig, this);
        clientCoefficientDao = new ClientCoefficientDao(clientCoefficientDaoConfig, this);
        albumTagDao = new AlbumTagDao(albumTagDaoConfig, this);
        albumTagTypeDao = new AlbumTagTypeDao(albumTagTypeDaoConfig, this);
        albumDespDao = new AlbumDespDao(albumDespDaoConfig, this);
        newFormatTitleDao = new NewFormatTitleDao(newFormatTitleDaoConfig, this);
        newFormatDao = new NewFormatDao(newFormatDaoConfig, this);
        newOrderGroupDao = new NewOrderGroupDao(newOrderGroupDaoConfig, this);
        newOrderDao = new NewOrderDao(newOrderDaoConfig, this);
        newOrderAttrDao = new NewOrderAttrDao(newOrderAttrDaoConfig, this);
        roomAccessoCatelogDao = new RoomAccessoCatelogDao(roomAccessoCatelogDaoConfig, this);
        roomAccessoDao = new RoomAccessoDao(roomAccessoDaoConfig, this);
        companyInfoOtherDao = new CompanyInfoOtherDao(companyInfoOtherDaoConfig, this);
        defaultOrderFormatDao = new DefaultOrderFormatDao(defaultOrderFormatDaoConfig, this);
        newOrderFormatDetailDao = new NewOrderFormatDetailDao(newOrderFormatDetailDaoConfig, this);
        threeDHallDao = new ThreeDHallDao(threeDHallDaoConfig, this);
        threeDHallPhotoDao = new ThreeDHallPhotoDao(threeDHallPhotoDaoConfig, this);
        consumerOrderDao = new ConsumerOrderDao(consumerOrderDaoConfig, this);
        consumerOrderGroupDao = new ConsumerOrderGroupDao(consumerOrderGroupDaoConfig, this);
        measureFormatDao = new MeasureFormatDao(measureFormatDaoConfig, this);
        measureFormatAttrDao = new MeasureFormatAttrDao(measureFormatAttrDaoConfig, this);
        measureUserDao = new MeasureUserDao(measureUserDaoConfig, this);
        measureRoomDao = new MeasureRoomDao(measureRoomDaoConfig, this);
        measureLineDao = new MeasureLineDao(measureLineDaoConfig, this);
        // Uses the two-argument DManageUserDao constructor, which forwards the config and session
        // to AbstractDao.
        dManageUserDao = new DManageUserDao(dManageUserDaoConfig, this);
        gridBomDao = new GridBomDao(gridBomDaoConfig, this);
        gridStyleDao = new GridStyleDao(gridStyleDaoConfig, this);
        linkmanEntityDao = new LinkmanEntityDao(linkmanEntityDaoConfig, this);
        moduleDao = new ModuleDao(moduleDaoConfig, this);
        moduleForbidDao = new ModuleForbidDao(moduleForbidDaoConfig, this);
        formatCategoryDao = new FormatCategoryDao(formatCategoryDaoConfig, this);
        materialPriceDao = new MaterialPriceDao(materialPriceDaoConfig, this);
        orderGroupFormatDao = new OrderGroupFormatDao(orderGroupFormatDaoConfig, this);
        groupFormatCategoryDao = new GroupFormatCategoryDao(groupFormatCategoryDaoConfig, this);
        // After this line every DAO field is set; the getters rely on this, because the fields are
        // final and are never reassigned.
        groupMaterialPriceDao = new GroupMaterialPriceDao(groupMaterialPriceDaoConfig, this);

        // registerDao maps an entity class to its DAO in the base session. A generic call such as
        // insert(entity) then finds the DAO from the entity's runtime class, and an entity class
        // missing from this list cannot go through those generic calls.
        registerDao(User.class, userDao);
        registerDao(LoginPhoto.class, loginPhotoDao);
        registerDao(Library.class, libraryDao);
        registerDao(LibraryVersion.class, libraryVersionDao);
        registerDao(ColorSetting.class, colorSettingDao);
        registerDao(ColorCatalog.class, colorCatalogDao);
        registerDao(Color.class, colorDao);
        registerDao(BomCatalog.class, bomCatalogDao);
        registerDao(Bom.class, bomDao);
        registerDao(RoomCatalog.class, roomCatalogDao);
        registerDao(Room.class, roomDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(ProductCatalog.class, productCatalogDao);
        registerDao(ProductArea.class, productAreaDao);
        registerDao(Product.class, productDao);
        registerDao(ProductDesp.class, productDespDao);
        registerDao(CaseCatalog.class, caseCatalogDao);
        registerDao(Cases.class, casesDao);
        registerDao(CasePhoto.class, casePhotoDao);
        registerDao(CompanyInfo.class, companyInfoDao);
        registerDao(CompanyPhoto.class, companyPhotoDao);
        registerDao(CompanyVideo.class, companyVideoDao);
        registerDao(CompanyVideoCatelog.class, companyVideoCatelogDao);
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(SendOrder.class, sendOrderDao);
        registerDao(OrderMoney.class, orderMoneyDao);
        registerDao(BomAttrs.class, bomAttrsDao);
        registerDao(LocalOrder.class, localOrderDao);
        registerDao(OrderFormat.class, orderFormatDao);
        registerDao(ProductDetail.class, productDetailDao);
        registerDao(Comment.class, commentDao);
        registerDao(Praise.class, praiseDao);
        registerDao(ReadRecord.class, readRecordDao);
        registerDao(Album.class, albumDao);
        registerDao(AlbumArea.class, albumAreaDao);
        registerDao(AlbumCatalog.class, albumCatalogDao);
        registerDao(AlbumCover.class, albumCoverDao);
        registerDao(PhotoRelation.class, photoRelationDao);
        registerDao(ViewRecord.class, viewRecordDao);
        registerDao(LoginRecord.class, loginRecordDao);
        registerDao(WeiXingScan.class, weiXingScanDao);
        registerDao(Clients.class, clientsDao);
        registerDao(RecentlyRecord.class, recentlyRecordDao);
        registerDao(Feedback.class, feedbackDao);
        registerDao(OrderCustomer.class, orderCustomerDao);
        registerDao(Label.class, labelDao);
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(ColorInfo.class, colorInfoDao);
        registerDao(RoomInfo.class, roomInfoDao);
        registerDao(BomRelationship.class, bomRelationshipDao);
        registerDao(BomProperty.class, bomPropertyDao);
        registerDao(RoomArea.class, roomAreaDao);
        registerDao(AccessCatalog.class, accessCatalogDao);
        registerDao(RoughHouseCatalog.class, roughHouseCatalogDao);
        registerDao(Access.class, accessDao);
        registerDao(ClientInfo.class, clientInfoDao);
        registerDao(ClientProductPrice.class, clientProductPriceDao);
        registerDao(ClientColorPrice.class, clientColorPriceDao);
        registerDao(ClientBomPrice.class, clientBomPriceDao);
        registerDao(ProductPrice.class, productPriceDao);
        registerDao(BomPrice.class, bomPriceDao);
        registerDao(BomSalePrice.class, bomSalePriceDao);
        registerDao(SystemSetting.class, systemSettingDao);
        registerDao(ProductRelationship.class, productRelationshipDao);
        registerDao(WaterMark.class, waterMarkDao);
        registerDao(OffLineLocation.class, offLineLocationDao);
        registerDao(ClientCoefficient.class, clientCoefficientDao);
        registerDao(AlbumTag.class, albumTagDao);
        registerDao(AlbumTagType.class, albumTagTypeDao);
        registerDao(AlbumDesp.class, albumDespDao);
        registerDao(NewFormatTitle.class, newFormatTitleDao);
        registerDao(NewFormat.class, newFormatDao);
        registerDao(NewOrderGroup.class, newOrderGroupDao);
        registerDao(NewOrder.class, newOrderDao);
        registerDao(NewOrderAttr.class, newOrderAttrDao);
        registerDao(RoomAccessoCatelog.class, roomAccessoCatelogDao);
        registerDao(RoomAccesso.class, roomAccessoDao);
        registerDao(CompanyInfoOther.class, companyInfoOtherDao);
        registerDao(DefaultOrderFormat.class, defaultOrderFormatDao);
        registerDao(NewOrderFormatDetail.class, newOrderFormatDetailDao);
        registerDao(ThreeDHall.class, threeDHallDao);
        registerDao(ThreeDHallPhoto.class, threeDHallPhotoDao);
        registerDao(ConsumerOrder.class, consumerOrderDao);
        registerDao(ConsumerOrderGroup.class, consumerOrderGroupDao);
        registerDao(MeasureFormat.class, measureFormatDao);
        registerDao(MeasureFormatAttr.class, measureFormatAttrDao);
        registerDao(MeasureUser.class, measureUserDao);
        registerDao(MeasureRoom.class, measureRoomDao);
        registerDao(MeasureLine.class, measureLineDao);
        // With this entry, passing a DManageUser to the session's generic insert goes to
        // DManageUserDao, whose bindValues and updateKeyAfterInsert then run.
        registerDao(DManageUser.class, dManageUserDao);
        registerDao(GridBom.class, gridBomDao);
        registerDao(GridStyle.class, gridStyleDao);
        registerDao(LinkmanEntity.class, linkmanEntityDao);
        registerDao(Module.class, moduleDao);
        registerDao(ModuleForbid.class, moduleForbidDao);
        registerDao(FormatCategory.class, formatCategoryDao);
        registerDao(MaterialPrice.class, materialPriceDao);
        registerDao(OrderGroupFormat.class, orderGroupFormatDao);
        registerDao(GroupFormatCategory.class, groupFormatCategoryDao);
        // Registration is the last step, so the session is fully usable once the constructor
        // returns.
        registerDao(GroupMaterialPrice.class, groupMaterialPriceDao);
    }
    
    /**
     * Empties the in-memory entity caches only; no database rows are touched. With a session-wide
     * scope, loading DManageUser id 5 twice returns the same object, but after clear() the next
     * load reads the row again and builds a new instance. Objects held from before the clear then
     * no longer match the cached copy.
     */
    public void clear() {
        // The scopes are independent of each other, so the order of these calls does not matter,
        // and each call affects only its own table.
        userDaoConfig.getIdentityScope().clear();
        loginPhotoDaoConfig.getIdentityScope().clear();
        libraryDaoConfig.getIdentityScope().clear();
        libraryVersionDaoConfig.getIdentityScope().clear();
        colorSettingDaoConfig.getIdentityScope().clear();
        colorCatalogDaoConfig.getIdentityScope().clear();
        colorDaoConfig.getIdentityScope().clear();
        bomCatalogDaoConfig.getIdentityScope().clear();
        bomDaoConfig.getIdentityScope().clear();
        roomCatalogDaoConfig.getIdentityScope().clear();
        roomDaoConfig.getIdentityScope().clear();
        favoriteDaoConfig.getIdentityScope().clear();
        productCatalogDaoConfig.getIdentityScope().clear();
        productAreaDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        productDespDaoConfig.getIdentityScope().clear();
        caseCatalogDaoConfig.getIdentityScope().clear();
        casesDaoConfig.getIdentityScope().clear();
        casePhotoDaoConfig.getIdentityScope().clear();
        companyInfoDaoConfig.getIdentityScope().clear();
        companyPhotoDaoConfig.getIdentityScope().clear();
        companyVideoDaoConfig.getIdentityScope().clear();
        companyVideoCatelogDaoConfig.getIdentityScope().clear();
        friendInfoDaoConfig.getIdentityScope().clear();
        sendOrderDaoConfig.getIdentityScope().clear();
        orderMoneyDaoConfig.getIdentityScope().clear();
        bomAttrsDaoConfig.getIdentityScope().clear();
        localOrderDaoConfig.getIdentityScope().clear();
        orderFormatDaoConfig.getIdentityScope().clear();
        productDetailDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
        praiseDaoConfig.getIdentityScope().clear();
        readRecordDaoConfig.getIdentityScope().clear();
        albumDaoConfig.getIdentityScope().clear();
        albumAreaDaoConfig.getIdentityScope().clear();
        albumCatalogDaoConfig.getIdentityScope().clear();
        albumCoverDaoConfig.getIdentityScope().clear();
        photoRelationDaoConfig.getIdentityScope().clear();
        viewRecordDaoConfig.getIdentityScope().clear();
        loginRecordDaoConfig.getIdentityScope().clear();
        weiXingScanDaoConfig.getIdentityScope().clear();
        clientsDaoConfig.getIdentityScope().clear();
        recentlyRecordDaoConfig.getIdentityScope().clear();
        feedbackDaoConfig.getIdentityScope().clear();
        orderCustomerDaoConfig.getIdentityScope().clear();
        labelDaoConfig.getIdentityScope().clear();
        productInfoDaoConfig.getIdentityScope().clear();
        colorInfoDaoConfig.getIdentityScope().clear();
        roomInfoDaoConfig.getIdentityScope().clear();
        bomRelationshipDaoConfig.getIdentityScope().clear();
        bomPropertyDaoConfig.getIdentityScope().clear();
        roomAreaDaoConfig.getIdentityScope().clear();
        accessCatalogDaoConfig.getIdentityScope().clear();
        roughHouseCatalogDaoConfig.getIdentityScope().clear();
        accessDaoConfig.getIdentityScope().clear();
        clientInfoDaoConfig.getIdentityScope().clear();
        clientProductPriceDaoConfig.getIdentityScope().clear();
        clientColorPriceDaoConfig.getIdentityScope().clear();
        clientBomPriceDaoConfig.getIdentityScope().clear();
        productPriceDaoConfig.getIdentityScope().clear();
        bomPriceDaoConfig.getIdentityScope().clear();
        bomSalePriceDaoConfig.getIdentityScope().clear();
        systemSettingDaoConfig.getIdentityScope().clear();
        productRelationshipDaoConfig.getIdentityScope().clear();
        waterMarkDaoConfig.getIdentityScope().clear();
        offLineLocationDaoConfig.getIdentityScope().clear();
        clientCoefficientDaoConfig.getIdentityScope().clear();
        albumTagDaoConfig.getIdentityScope().clear();
        albumTagTypeDaoConfig.getIdentityScope().clear();
        albumDespDaoConfig.getIdentityScope().clear();
        newFormatTitleDaoConfig.getIdentityScope().clear();
        newFormatDaoConfig.getIdentityScope().clear();
        newOrderGroupDaoConfig.getIdentityScope().clear();
        newOrderDaoConfig.getIdentityScope().clear();
        newOrderAttrDaoConfig.getIdentityScope().clear();
        roomAccessoCatelogDaoConfig.getIdentityScope().clear();
        roomAccessoDaoConfig.getIdentityScope().clear();
        companyInfoOtherDaoConfig.getIdentityScope().clear();
        defaultOrderFormatDaoConfig.getIdentityScope().clear();
        newOrderFormatDetailDaoConfig.getIdentityScope().clear();
        threeDHallDaoConfig.getIdentityScope().clear();
        threeDHallPhotoDaoConfig.getIdentityScope().clear();
        consumerOrderDaoConfig.getIdentityScope().clear();
        consumerOrderGroupDaoConfig.getIdentityScope().clear();
        measureFormatDaoConfig.getIdentityScope().clear();
        measureFormatAttrDaoConfig.getIdentityScope().clear();
        measureUserDaoConfig.getIdentityScope().clear();
        measureRoomDaoConfig.getIdentityScope().clear();
        measureLineDaoConfig.getIdentityScope().clear();
        // After this, the next DManageUser load by key reads the current database row, including
        // changes made without going through this DAO.
        dManageUserDaoConfig.getIdentityScope().clear();
        gridBomDaoConfig.getIdentityScope().clear();
        gridStyleDaoConfig.getIdentityScope().clear();
        linkmanEntityDaoConfig.getIdentityScope().clear();
        moduleDaoConfig.getIdentityScope().clear();
        moduleForbidDaoConfig.getIdentityScope().clear();
        formatCategoryDaoConfig.getIdentityScope().clear();
        materialPriceDaoConfig.getIdentityScope().clear();
        orderGroupFormatDaoConfig.getIdentityScope().clear();
        groupFormatCategoryDaoConfig.getIdentityScope().clear();
        // A newly added table needs its own line here, or its cached entities outlive clear().
        groupMaterialPriceDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance on every call, and never null, because the field
     * is final and assigned from a new object in the constructor.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public LoginPhotoDao getLoginPhotoDao() {
        return loginPhotoDao;
    }

    public LibraryDao getLibraryDao() {
        return libraryDao;
    }

    public LibraryVersionDao getLibraryVersionDao() {
        return libraryVersionDao;
    }

    public ColorSettingDao getColorSettingDao() {
        return colorSettingDao;
    }

    public ColorCatalogDao getColorCatalogDao() {
        return colorCatalogDao;
    }

    public ColorDao getColorDao() {
        return colorDao;
    }

    public BomCatalogDao getBomCatalogDao() {
        return bomCatalogDao;
    }

    public BomDao getBomDao() {
        return bomDao;
    }

    public RoomCatalogDao getRoomCatalogDao() {
        return roomCatalogDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public ProductCatalogDao getProductCatalogDao() {
        return productCatalogDao;
    }

    public ProductAreaDao getProductAreaDao() {
        return productAreaDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProductDespDao getProductDespDao() {
        return productDespDao;
    }

    public CaseCatalogDao getCaseCatalogDao() {
        return caseCatalogDao;
    }

    public CasesDao getCasesDao() {
        return casesDao;
    }

    public CasePhotoDao getCasePhotoDao() {
        return casePhotoDao;
    }

    public CompanyInfoDao getCompanyInfoDao() {
        return companyInfoDao;
    }

    public CompanyPhotoDao getCompanyPhotoDao() {
        return companyPhotoDao;
    }

    public CompanyVideoDao getCompanyVideoDao() {
        return companyVideoDao;
    }

    public CompanyVideoCatelogDao getCompanyVideoCatelogDao() {
        return companyVideoCatelogDao;
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public SendOrderDao getSendOrderDao() {
        return sendOrderDao;
    }

    public OrderMoneyDao getOrderMoneyDao() {
        return orderMoneyDao;
    }

    public BomAttrsDao getBomAttrsDao() {
        return bomAttrsDao;
    }

    public LocalOrderDao getLocalOrderDao() {
        return localOrderDao;
    }

    public OrderFormatDao getOrderFormatDao() {
        return orderFormatDao;
    }

    public ProductDetailDao getProductDetailDao() {
        return productDetailDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public PraiseDao getPraiseDao() {
        return praiseDao;
    }

    public ReadRecordDao getReadRecordDao() {
        return readRecordDao;
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public AlbumAreaDao getAlbumAreaDao() {
        return albumAreaDao;
    }

    public AlbumCatalogDao getAlbumCatalogDao() {
        return albumCatalogDao;
    }

    public AlbumCoverDao getAlbumCoverDao() {
        return albumCoverDao;
    }

    public PhotoRelationDao getPhotoRelationDao() {
        return photoRelationDao;
    }

    public ViewRecordDao getViewRecordDao() {
        return viewRecordDao;
    }

    public LoginRecordDao getLoginRecordDao() {
        return loginRecordDao;
    }

    public WeiXingScanDao getWeiXingScanDao() {
        return weiXingScanDao;
    }

    public ClientsDao getClientsDao() {
        return clientsDao;
    }

    public RecentlyRecordDao getRecentlyRecordDao() {
        return recentlyRecordDao;
    }

    public FeedbackDao getFeedbackDao() {
        return feedbackDao;
    }

    public OrderCustomerDao getOrderCustomerDao() {
        return orderCustomerDao;
    }

    public LabelDao getLabelDao() {
        return labelDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public ColorInfoDao getColorInfoDao() {
        return colorInfoDao;
    }

    public RoomInfoDao getRoomInfoDao() {
        return roomInfoDao;
    }

    public BomRelationshipDao getBomRelationshipDao() {
        return bomRelationshipDao;
    }

    public BomPropertyDao getBomPropertyDao() {
        return bomPropertyDao;
    }

    public RoomAreaDao getRoomAreaDao() {
        return roomAreaDao;
    }

    public AccessCatalogDao getAccessCatalogDao() {
        return accessCatalogDao;
    }

    public RoughHouseCatalogDao getRoughHouseCatalogDao() {
        return roughHouseCatalogDao;
    }

    public AccessDao getAccessDao() {
        return accessDao;
    }

    public ClientInfoDao getClientInfoDao() {
        return clientInfoDao;
    }

    public ClientProductPriceDao getClientProductPriceDao() {
        return clientProductPriceDao;
    }

    public ClientColorPriceDao getClientColorPriceDao() {
        return clientColorPriceDao;
    }

    public ClientBomPriceDao getClientBomPriceDao() {
        return clientBomPriceDao;
    }

    public ProductPriceDao getProductPriceDao() {
        return productPriceDao;
    }

    public BomPriceDao getBomPriceDao() {
        return bomPriceDao;
    }

    public BomSalePriceDao getBomSalePriceDao() {
        return bomSalePriceDao;
    }

    public SystemSettingDao getSystemSettingDao() {
        return systemSettingDao;
    }

    public ProductRelationshipDao getProductRelationshipDao() {
        return productRelationshipDao;
    }

    public WaterMarkDao getWaterMarkDao() {
        return waterMarkDao;
    }

    public OffLineLocationDao getOffLineLocationDao() {
        return offLineLocationDao;
    }

    public ClientCoefficientDao getClientCoefficientDao() {
        return clientCoefficientDao;
    }

    public AlbumTagDao getAlbumTagDao() {
        return albumTagDao;
    }

    public AlbumTagTypeDao getAlbumTagTypeDao() {
        return albumTagTypeDao;
    }

    public AlbumDespDao getAlbumDespDao() {
        return albumDespDao;
    }

    public NewFormatTitleDao getNewFormatTitleDao() {
        return newFormatTitleDao;
    }

    public NewFormatDao getNewFormatDao() {
        return newFormatDao;
    }

    public NewOrderGroupDao getNewOrderGroupDao() {
        return newOrderGroupDao;
    }

    public NewOrderDao getNewOrderDao() {
        return newOrderDao;
    }

    public NewOrderAttrDao getNewOrderAttrDao() {
        return newOrderAttrDao;
    }

    public RoomAccessoCatelogDao getRoomAccessoCatelogDao() {
        return roomAccessoCatelogDao;
    }

    public RoomAccessoDao getRoomAccessoDao() {
        return roomAccessoDao;
    }

    public CompanyInfoOtherDao getCompanyInfoOtherDao() {
        return companyInfoOtherDao;
    }

    public DefaultOrderFormatDao getDefaultOrderFormatDao() {
        return defaultOrderFormatDao;
    }

    public NewOrderFormatDetailDao getNewOrderFormatDetailDao() {
        return newOrderFormatDetailDao;
    }

    public ThreeDHallDao getThreeDHallDao() {
        return threeDHallDao;
    }

    public ThreeDHallPhotoDao getThreeDHallPhotoDao() {
        return threeDHallPhotoDao;
    }

    public ConsumerOrderDao getConsumerOrderDao() {
        return consumerOrderDao;
    }

    public ConsumerOrderGroupDao getConsumerOrderGroupDao() {
        return consumerOrderGroupDao;
    }

    public MeasureFormatDao getMeasureFormatDao() {
        return measureFormatDao;
    }

    public MeasureFormatAttrDao getMeasureFormatAttrDao() {
        return measureFormatAttrDao;
    }

    public MeasureUserDao getMeasureUserDao() {
        return measureUserDao;
    }

    public MeasureRoomDao getMeasureRoomDao() {
        return measureRoomDao;
    }

    public MeasureLineDao getMeasureLineDao() {
        return measureLineDao;
    }

    /**
     * Returns the DAO registered for DManageUser, so calls on it and the session's generic calls
     * for that entity share one identity scope.
     */
    public DManageUserDao getDManageUserDao() {
        return dManageUserDao;
    }

    public GridBomDao getGridBomDao() {
        return gridBomDao;
    }

    public GridStyleDao getGridStyleDao() {
        return gridStyleDao;
    }

    public LinkmanEntityDao getLinkmanEntityDao() {
        return linkmanEntityDao;
    }

    public ModuleDao getModuleDao() {
        return moduleDao;
    }

    public ModuleForbidDao getModuleForbidDao() {
        return moduleForbidDao;
    }

    public FormatCategoryDao getFormatCategoryDao() {
        return formatCategoryDao;
    }

    public MaterialPriceDao getMaterialPriceDao() {
        return materialPriceDao;
    }

    public OrderGroupFormatDao getOrderGroupFormatDao() {
        return orderGroupFormatDao;
    }

    public GroupFormatCategoryDao getGroupFormatCategoryDao() {
        return groupFormatCategoryDao;
    }

    /**
     * Like the other getters, this only hands out the instance built in the constructor; repeated
     * calls create nothing new.
     */
    public GroupMaterialPriceDao getGroupMaterialPriceDao() {
        return groupMaterialPriceDao;
    }
}

/*
 * Returns one user's recent-use records through a lazily created singleton built from the static
 * daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RecentlyRecord;
import com.pelviren.kshow.model.RecentlyRecordDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RecentlyRecordService extends AbstractDaoService<RecentlyRecord> {

	private static RecentlyRecordService instance;
	
	protected RecentlyRecordService(AbstractDao<RecentlyRecord,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RecentlyRecordService getInstance(){
		if(instance==null){
			instance=new RecentlyRecordService(daoSession.getRecentlyRecordDao());
		}
		return instance;
	}
	/**返回用户最近使用记录
	 */
	public List<RecentlyRecord> loadRecentlyRecord(String userName) {
		// Descending LastActive puts the most recently active record first. There is no limit, so
		// every record of the user is returned.
		List<RecentlyRecord> recentlyRecords = dao.queryBuilder()
                .where(RecentlyRecordDao.Properties.UserName.eq(userName))
                .orderDesc(RecentlyRecordDao.Properties.LastActive).list();
		return recentlyRecords;
	}
	
}

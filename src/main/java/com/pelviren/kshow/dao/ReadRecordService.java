/*
 * Reads one user's reading history through a lazily created singleton built from the static
 * daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ReadRecord;
import com.pelviren.kshow.model.ReadRecordDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ReadRecordService extends AbstractDaoService<ReadRecord> {

	private static ReadRecordService instance;
	
	protected ReadRecordService(AbstractDao<ReadRecord,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ReadRecordService getInstance(){
		if(instance==null){
			instance=new ReadRecordService(daoSession.getReadRecordDao());
		}
		return instance;
	}
	/**返回阅读记录（最多20条）
	 */
	public List<ReadRecord> loadReadRecord(String userName) {
		// Ascending ReadTime combined with limit(20) returns the user's 20 oldest records; a user
		// with fewer rows gets all of them.
		List<ReadRecord> readRecords = dao.queryBuilder()
                .where(ReadRecordDao.Properties.UserName.eq(userName))
                .orderAsc(ReadRecordDao.Properties.ReadTime).limit(20).list();
		return readRecords;
	}
	
}

/*
 * Reads Cases rows for one user through a single lazily created CaseService bound to the session's
 * Cases DAO. Each query method builds a greenDAO query filtered by user name plus columns such as
 * Cid, Fid, Sid, ClientId or Offline, runs it at once, and returns the list or its first row. Some
 * Fid lookups add a visibility rule: a row is kept when it belongs to the given client or has HIDE
 * = 0. The "New" variants split rows by the sign of their numeric sid and join two separately
 * ordered queries.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.CasesDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CaseService extends AbstractDaoService<Cases> {

	/**
	 * Null until the first getInstance call, then reused by every later call.
	 */
	private static CaseService instance;

	protected CaseService(AbstractDao<Cases, Long> dao) {
		super(dao);
	}

	/**
	 * The constructor is protected, so callers obtain the service here. The first call binds it to
	 * daoSession's Cases DAO, and later calls return that same object.
	 */
	public static CaseService getInstance() {
		if (instance == null) {
			instance = new CaseService(daoSession.getCasesDao());
		}
		return instance;
	}
	
	/**
	 * Returns the first row matching both user name and Sid, or null when none matches. No
	 * ordering is set, so when several rows share the pair, the database decides which comes
	 * first.
	 */
	public Cases loadOneCase(String userName,String id){
		List<Cases> caseList =dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Sid.eq(id)).list();
		return caseList.isEmpty()?null:caseList.get(0);
	}

	/**
	 * Sorted by ClientId ascending, then by CreateTime descending, so cases group by client with
	 * the newest first inside each group.
	 */
	public List<Cases> loadCaseByOrder(String userName, String cid) {
		List<Cases> cases = dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Cid.eq(cid))
				.orderAsc(CasesDao.Properties.ClientId).orderDesc(CasesDao.Properties.CreateTime).list();

		return cases;
	}

	/**
	 * Narrows to one client's cases under the given Cid, with the newest CreateTime first.
	 */
	public List<Cases> loadClientCase(String userName,String cid, String clientId) {
		// SELECT * FROM CASE WHERE CID = 23 and CLIENT_ID = 1
		List<Cases> cases = dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Cid.eq(cid),CasesDao.Properties.ClientId.eq(clientId)).orderDesc(CasesDao.Properties.CreateTime).list();

		return cases;
	}
	
	/**
	 * Keeps only cases whose Hide is "0" and whose ClientId differs from the given clientId, so
	 * that client's own cases are left out; newest first. The parameter order is clientId before
	 * cid, unlike loadClientCase.
	 */
	public List<Cases> loadCaseOpenByOrder(String userName,String clientId,String cid){
		// select * from CASE where CID = 23 and HIDE = 0 and CLIENT_ID <> 0
		List<Cases> cases = dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Cid.eq(cid),CasesDao.Properties.Hide.eq("0"),CasesDao.Properties.ClientId.notEq(clientId)).orderDesc(CasesDao.Properties.CreateTime).list();
		
		return cases;
	}

	/**
	 * Returns every case of the user whose Offline column is true, in no set order.
	 */
	public List<Cases> loadOfflineCase(String userName) {
        QueryBuilder<Cases> qb = dao.queryBuilder();
		qb.where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Offline.eq(true));
        List<Cases> list = qb.list();
        return list;
	}

	/**
	 * Copies the Id-ordered result into a new ArrayList, so callers get a mutable list, and an
	 * empty one when nothing matches.
	 */
	public ArrayList<Cases> loadCaseByFid(String userName,String fid){
		ArrayList<Cases> cases =new ArrayList<Cases>();
		List<Cases> casesData = dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),CasesDao.Properties.Fid.eq(fid)).orderAsc(CasesDao.Properties.Id).list();
		if(casesData !=null) {
			cases.addAll(casesData);
		}
		return cases;
	}
	
	public ArrayList<Cases> loadCaseByFidWithClientId(String userName,String fid,String clientId){
		// cases of the user under fid that belong to the client or are not hidden
		String sql = " USER_NAME  = ? and FID = ? and ((CLIENT_ID = ?) or HIDE = 0 )";
		ArrayList<Cases> cases =new ArrayList<Cases>();
		// The three values bind to the ? placeholders in order: user name, fid, client id.
		// String.valueOf turns a null argument into the text "null", which is bound as that string
		// rather than as SQL NULL.
		List<Cases> casesData = dao.queryBuilder().where(new WhereCondition.StringCondition(sql,String.valueOf(userName),String.valueOf(fid),String.valueOf(clientId))).orderAsc(CasesDao.Properties.Id).list();
		if(casesData !=null) {
			cases.addAll(casesData);
		}
		return cases;
	}

	/**
	 * Returns the user's cases under fid in two runs. First come rows whose sid, cast to an
	 * integer, is negative, in descending order; then rows with sid zero or above, ascending. For
	 * sids -3, 2, -1, 0 the result is -1, -3, 0, 2. Each raw fragment carries its own order by,
	 * since no orderAsc or orderDesc is set on these builders.
	 */
	public ArrayList<Cases> loadCaseByFidNew(String userName,String fid){
		String oldSql = " FID = ?  and  cast (sid as int) < 0  order by cast (sid as int) desc  ";
		ArrayList<Cases> cases =new ArrayList<Cases>();

		List<Cases> oldCasesData = dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),new WhereCondition.StringCondition(oldSql,String.valueOf(fid))).list();
		String newSql = "FID = ? and  cast (sid as int) >= 0   order by cast (sid as int) asc";
		List<Cases> newCasesData =dao.queryBuilder().where(CasesDao.Properties.UserName.eq(userName),new WhereCondition.StringCondition(newSql,String.valueOf(fid))).list();
		// The negative-sid list must be added first; swapping these two lines would put the
		// non-negative sids ahead.
		cases.addAll(oldCasesData);
		cases.addAll(newCasesData);
		return cases;
	}

	/**
	 * Uses the same two-part ordering as loadCaseByFidNew, but each query also applies the
	 * client-or-not-hidden rule. User name is matched inside the raw SQL, so values bind in the
	 * order user name, fid, client id.
	 */
	public ArrayList<Cases> loadCaseByFidWithClientIdNew(String userName,String fid,String clientId){
		String oldSql = " USER_NAME  = ? and FID = ? and ((CLIENT_ID = ?) or HIDE = 0 )  and  cast (sid as int) < 0  order by cast (sid as int) desc ";

		ArrayList<Cases> cases =new ArrayList<Cases>();
		List<Cases> oldCasesData = dao.queryBuilder().where(new WhereCondition.StringCondition(oldSql,String.valueOf(userName),String.valueOf(fid),String.valueOf(clientId))).list();
		String newSql = " USER_NAME  = ? and FID = ? and ((CLIENT_ID = ?) or HIDE = 0 )   and  cast (sid as int) >= 0   order by cast (sid as int) asc ";
		List<Cases> newCasesData =dao.queryBuilder().where(new WhereCondition.StringCondition(newSql,String.valueOf(userName),String.valueOf(fid),String.valueOf(clientId))).list();
		cases.addAll(oldCasesData);
		cases.addAll(newCasesData);
		return cases;
	}
	

}

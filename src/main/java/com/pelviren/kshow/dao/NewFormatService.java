/*
 * Looks up NewFormat rows through one shared service: by tid in priority order, by Sid, by name,
 * and the default set whose Tid is 0. Single-row lookups take the first match and return null when
 * nothing matches, while list lookups return whatever list the query builds.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewFormatDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class NewFormatService  extends AbstractDaoService<NewFormat>{

    private static NewFormatService instance;

    protected NewFormatService(AbstractDao<NewFormat, Long> dao) {
        super(dao);
    }

    public static NewFormatService getInstance(){
        if(instance==null)
        {
            instance=new NewFormatService(daoSession.getNewFormatDao());
        }
        return instance;
    }

    /**
     * 通过tid获取子刊，按priority升序
     * @param tid
     */
    public List<NewFormat> loadByTid(String tid)
    {
        // The order by clause sits inside the raw SQL fragment that follows WHERE, so sorting
        // happens without orderAsc; tid and priority are plain column names here and must match
        // the table, with the tid argument bound to the ? placeholder.
        String where=" tid = ? order by priority asc";
        List<NewFormat> NewFormats=dao.queryBuilder()
                .where(new WhereCondition.StringCondition(where,tid))
                .list();
        return NewFormats;
    }



    /**
     * 通过sid查找NewFormat
     * @param fid 要查找的NewFormat的sid
     * @return 找到的第一个NewFormat，没有则返回null
     */
    public NewFormat loadByFid(String fid)
    {
        // The fid argument is compared with the Sid column.
        List<NewFormat> formats=dao.queryBuilder().where(NewFormatDao.Properties.Sid.eq(fid)).list();
        if(formats==null||formats.size()==0)
        {
            return null;
        }
        else
        {
            return formats.get(0);
        }
    }
    /**
     * 获得tid为0的默认列表
     */
    public List<NewFormat> loadDefaultFormat()
    {
        // Tid is matched against 0 and no ordering is set.
        List<NewFormat> formats=dao.queryBuilder().where(NewFormatDao.Properties.Tid.eq(0)).list();
        return formats;
    }

    /**
     * 通过子刊名word找到NewFormat
     * @param key
     * @return
     */
    public NewFormat loadFormatByName(String key)
    {
        // Name is matched exactly and IsDefault is not checked, unlike loadFormatsByName.
        List<NewFormat> NewFormats=dao.queryBuilder().where(NewFormatDao.Properties.Name.eq(key)).list();
        if (NewFormats==null||NewFormats.size()==0)
        {
            return null;
        }
        else return NewFormats.get(0);
    }

    /**
     * 通过name查找同名Format 而且不是默认的
     * @param key
     * @return
     */
    public List<NewFormat> loadFormatsByName(String key)
    {
        // IsDefault is compared with the string "0", so only rows holding exactly that value are
        // kept.
        List<NewFormat> NewFormats=dao.queryBuilder()
                .where(NewFormatDao.Properties.Name.eq(key),NewFormatDao.Properties.IsDefault.eq("0"))
                .list();
        return NewFormats;
    }
}

/*
 * Orders boms by name, passing both names to a WindowsExplorerStringComparator that is created
 * once per comparator.
 */
package com.pelviren.kshow.manager.entity;

import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.util.WindowsExplorerStringComparator;

import java.util.Comparator;

public class BomComparator implements Comparator<Bom>{
    private WindowsExplorerStringComparator winComparator ;

    public BomComparator(){
        this.winComparator = new WindowsExplorerStringComparator();
    }

    @Override
    public int compare(Bom lhs, Bom rhs) {
        String lFile = lhs.getName();
        String rFile = rhs.getName();
        return winComparator.compare(lFile,rFile);
    }
}

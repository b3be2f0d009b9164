/*
 * Carries one string, ids, which can only be set through its single constructor.
 */
package com.pelviren.kshow.entity;

public class UpdateProductTrailDto {

    public String ids;

    public UpdateProductTrailDto(String ids) {
        this.ids = ids;
    }
}

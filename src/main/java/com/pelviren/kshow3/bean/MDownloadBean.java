/*
 * Collects one list per model type into a single object: catalogs, items, areas, photos, colors,
 * BOMs, cases and company data. Every field starts null and changes only through its setter. Each
 * getter returns the same list reference it was given, so a caller that mutates that list changes
 * the bean's contents. Nothing here checks the lists against each other, so a product list can be
 * present while its catalog list is null, and consumers must test each getter for null.
 */
package com.pelviren.kshow3.bean;

import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.AlbumCatelog;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.model.CompanyVideoCatelog;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.OrderFormat;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomCatalog;

import java.util.List;

public class MDownloadBean {


	/**
	 * Holds CompanyVideoCatelog entries; its getter and setter use that same type.
	 */
	private List<CompanyVideoCatelog> card_photo_catelog;
	private List<CompanyInfo> company_information;


	/**
	 * Catalog lists sit beside the item lists declared below, such as room_catelog and room. The
	 * bean keeps them as independent fields with no link between them.
	 */
	private List<RoomCatalog> room_catelog;
	private List<ProductCatalog> product_catelog;
	/**
	 * product_area and album_area are area lists kept apart from both the catalog lists and the
	 * product and album item lists.
	 */
	private List<ProductArea> product_area;
	private List<CaseCatalog> new_case_catelog;
	private List<Library> library;
	private List<AlbumCatelog> album_catelog;
	private List<AlbumArea> album_area;
	private List<ColorCatalog> color_catelog;
	private List<BomCatalog> bom_catelog;
	private List<OrderFormat> order_format;
	private List<Product> product;
	private List<CompanyPhoto> company_photo;
	private List<Room> room;
	private List<AlbumCover> album_cover;
	private List<Album> album;
	private List<Color> color;
	private List<ColorSetting> color_setting;
	private List<Bom> bom;
	/**
	 * new_case holds Cases objects, while new_case_catelog above holds CaseCatalog objects;
	 * case_photo is a third, separate list.
	 */
	private List<Cases> new_case;
	private List<CasePhoto> case_photo;

	/**
	 * Accessors come in getter and setter pairs named after the snake_case fields, for example
	 * getAlbum_catelog for album_catelog. Passing null to a setter clears that list.
	 */
	public List<CompanyVideoCatelog> getCard_photo_catelog() {
		return this.card_photo_catelog;
	}

	public void setCard_photo_catelog(List<CompanyVideoCatelog> card_photo_catelog) {
		this.card_photo_catelog = card_photo_catelog;
	}

	public List<CompanyInfo> getCompany_information() {
		return this.company_information;
	}

	public void setCompany_information(List<CompanyInfo> company_information) {
		this.company_information = company_information;
	}


	public List<RoomCatalog> getRoom_catelog() {
		return room_catelog;
	}

	public void setRoom_catelog(List<RoomCatalog> room_catelog) {
		this.room_catelog = room_catelog;
	}

	public List<ProductCatalog> getProduct_catelog() {
		return product_catelog;
	}

	public void setProduct_catelog(List<ProductCatalog> product_catelog) {
		this.product_catelog = product_catelog;
	}

	public List<ProductArea> getProduct_area() {
		return product_area;
	}

	public void setProduct_area(List<ProductArea> product_area) {
		this.product_area = product_area;
	}

	public List<CaseCatalog> getNew_case_catelog() {
		return new_case_catelog;
	}

	public void setNew_case_catelog(List<CaseCatalog> new_case_catelog) {
		this.new_case_catelog = new_case_catelog;
	}

	public List<Library> getLibrary() {
		return library;
	}

	public void setLibrary(List<Library> library) {
		this.library = library;
	}

	public List<AlbumCatelog> getAlbum_catelog() {
		return album_catelog;
	}

	public void setAlbum_catelog(List<AlbumCatelog> album_catelog) {
		this.album_catelog = album_catelog;
	}

	public List<AlbumArea> getAlbum_area() {
		return album_area;
	}

	public void setAlbum_area(List<AlbumArea> album_area) {
		this.album_area = album_area;
	}

	public List<ColorCatalog> getColor_catelog() {
		return color_catelog;
	}

	public void setColor_catelog(List<ColorCatalog> color_catelog) {
		this.color_catelog = color_catelog;
	}

	public List<BomCatalog> getBom_catelog() {
		return bom_catelog;
	}

	public void setBom_catelog(List<BomCatalog> bom_catelog) {
		this.bom_catelog = bom_catelog;
	}


	public List<OrderFormat> getOrder_format() {
		return this.order_format;
	}

	public void setOrder_format(List<OrderFormat> order_format) {
		this.order_format = order_format;
	}

	public List<Product> getProduct() {
		return this.product;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public List<CompanyPhoto> getCompany_photo() {
		return this.company_photo;
	}

	public void setCompany_photo(List<CompanyPhoto> company_photo) {
		this.company_photo = company_photo;
	}

	public List<Room> getRoom() {
		return this.room;
	}

	public void setRoom(List<Room> room) {
		this.room = room;
	}

	public List<AlbumCover> getAlbum_cover() {
		return this.album_cover;
	}

	public void setAlbum_cover(List<AlbumCover> album_cover) {
		this.album_cover = album_cover;
	}

	/**
	 * Returns the stored reference itself, which stays null until setAlbum has been called.
	 */
	public List<Album> getAlbum() {
		return this.album;
	}

	public void setAlbum(List<Album> album) {
		this.album = album;
	}

	public List<Color> getColor() {
		return this.color;
	}

	public void setColor(List<Color> color) {
		this.color = color;
	}

	public List<ColorSetting> getColor_setting() {
		return this.color_setting;
	}

	public void setColor_setting(List<ColorSetting> color_setting) {
		this.color_setting = color_setting;
	}

	public List<Bom> getBom() {
		return this.bom;
	}

	public void setBom(List<Bom> bom) {
		this.bom = bom;
	}

	public List<Cases> getNew_case() {
		return this.new_case;
	}

	public void setNew_case(List<Cases> new_case) {
		this.new_case = new_case;
	}

	public List<CasePhoto> getCase_photo() {
		return this.case_photo;
	}

	public void setCase_photo(List<CasePhoto> case_photo) {
		this.case_photo = case_photo;
	}

}

package com.bravezo.shoufangbao.greendao;

import de.greenrobot.dao.Property;

		/**
		 * Properties of entity Custom.
		 * 
		 * Can be used for QueryBuilder and for referencing column names.
		 */
		public class CustomDao$Properties {
			/**
			 * Each Property holds an ordinal, Java type, field name, primary key flag and column
			 * name. The ordinal must equal the column's position in createTable, so Id is 0 and
			 * Businesscircle is 38. Only Id is flagged as the primary key. Its column is _id
			 * rather than ID, matching the table and the name Android's CursorAdapter expects.
			 */
			public final static Property Id = new Property(0, Long.class,
					"id", true, "_id");
			public final static Property Cid = new Property(1, Integer.class,
					"cid", false, "CID");
			public final static Property Uid = new Property(2, Integer.class,
					"uid", false, "UID");
			public final static Property Name = new Property(3, String.class,
					"name", false, "NAME");
			public final static Property Ctime = new Property(4, Long.class,
					"ctime", false, "CTIME");
			public final static Property Utime = new Property(5, Long.class,
					"utime", false, "UTIME");
			public final static Property Stime = new Property(6, Long.class,
					"stime", false, "STIME");
			public final static Property Status = new Property(7,
					Integer.class, "status", false, "STATUS");
			public final static Property Telphone = new Property(8,
					String.class, "telphone", false, "TELPHONE");
			public final static Property Gender = new Property(9,
					Integer.class, "gender", false, "GENDER");
			public final static Property Source = new Property(10,
					Integer.class, "source", false, "SOURCE");
			public final static Property Will = new Property(11, Integer.class,
					"will", false, "WILL");
			public final static Property Layout = new Property(12,
					Integer.class, "layout", false, "LAYOUT");
			public final static Property Size = new Property(13, Integer.class,
					"size", false, "SIZE");
			public final static Property Type = new Property(14, Integer.class,
					"type", false, "TYPE");
			public final static Property Price = new Property(15,
					Integer.class, "price", false, "PRICE");
			public final static Property Focus = new Property(16,
					Integer.class, "focus", false, "FOCUS");
			public final static Property Birthyear = new Property(17,
					Integer.class, "birthyear", false, "BIRTHYEAR");
			public final static Property Birthmonth = new Property(18,
					Integer.class, "birthmonth", false, "BIRTHMONTH");
			public final static Property Birthday = new Property(19,
					Integer.class, "birthday", false, "BIRTHDAY");
			/**
			 * The column name comes from the field name, split at capitals and upper-cased, so
			 * lastContantsDate becomes LAST_CONTANTS_DATE. Queries built with this Property use
			 * that exact name, so renaming the column in createTable alone breaks them.
			 */
			public final static Property LastContantsDate = new Property(20,
					Long.class, "lastContantsDate", false,
					"LAST_CONTANTS_DATE");
			public final static Property Pid = new Property(21, Integer.class,
					"pid", false, "PID");
			public final static Property Cardnum = new Property(22,
					String.class, "cardnum", false, "CARDNUM");
			public final static Property Cartype = new Property(23,
					String.class, "cartype", false, "CARTYPE");
			public final static Property Remark = new Property(24,
					String.class, "remark", false, "REMARK");
			public final static Property Email = new Property(25, String.class,
					"email", false, "EMAIL");
			public final static Property Address = new Property(26,
					String.class, "address", false, "ADDRESS");
			public final static Property Unit = new Property(27, String.class,
					"unit", false, "UNIT");
			public final static Property Money = new Property(28,
					Integer.class, "money", false, "MONEY");
			public final static Property Issys = new Property(29,
					Integer.class, "issys", false, "ISSYS");
			public final static Property Identity = new Property(30,
					Integer.class, "identity", false, "IDENTITY");
			public final static Property City = new Property(31, String.class,
					"city", false, "CITY");
			public final static Property County = new Property(32,
					String.class, "county", false, "COUNTY");
			public final static Property Business = new Property(33,
					Integer.class, "business", false, "BUSINESS");
			public final static Property Datetimes = new Property(34,
					String.class, "datetimes", false, "DATETIMES");
			public final static Property Cityid = new Property(35,
					Integer.class, "cityid", false, "CITYID");
			public final static Property Areaid = new Property(36,
					Integer.class, "areaid", false, "AREAID");
			public final static Property Businessid = new Property(37,
					Integer.class, "businessid", false, "BUSINESSID");
			/**
			 * This is the highest ordinal, 38. A new property goes after it with ordinal 39,
			 * together with a new last column in createTable, bind index 40 and read offset+39.
			 */
			public final static Property Businesscircle = new Property(38,
					String.class, "businesscircle", false, "BUSINESSCIRCLE");
		}

package com.bravezo.shoufangbao.greendao;

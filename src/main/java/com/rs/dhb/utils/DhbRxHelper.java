/*
 * Wraps local database work for offline ordering in RxJava streams so that queries, saves and
 * deletes run off the main thread. Most methods build an Observable whose subscribe body calls one
 * CartDao or SugarRecord operation, emits its result if there is one, then completes. Some of
 * these move delivery back to the Android main thread; others, such as loadCategories and the
 * list-saving methods, leave delivery on the worker thread. The goods loaders subscribe themselves
 * and report to an Android Handler through message codes, and the key-based delete helpers start
 * their work and return at once. The cart methods compute counts and totals from in-memory cart
 * models, syncCartItems overwrites those models from stored cart rows, and buildWhereClause builds
 * the placeholder clause used by the generic SugarRecord queries.
 */
package com.rs.dhb.utils;

import android.os.Handler;
import android.os.Message;

import com.orm.SugarRecord;
import com.rs.dhb.base.callback.TaskCallback;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;

import data.dhb.CartDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * Holds no state; all members are static and each call builds its own stream.
 */
public class DhbRxHelper {
    /**
     * Runs callback.run() on the io scheduler and signals completion on the main thread. Nothing
     * is emitted, so subscribers react in onComplete, and an exception thrown by the callback
     * arrives in onError instead. Nothing runs until the returned Observable is subscribed.
     */
    public static Observable runInBackground(final TaskCallback callback) {
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                callback.run();
                emitter.onComplete();
            }
        };

        return Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //异步刷新商品
    public static void loadGoodsWithHandler(
        final String goodsName,
        final String categoryId,
        final String brandId,
        final String supplierId,
        final String sortType,
        final Handler handler,
        final boolean isPullDown) {

        // Searches goods with CartDao.searchGoods on the io thread, turns the list into an
        // MBaseCache, and reports to handler on the main thread. The handler gets what=4 for a
        // pull-down load or 1 otherwise, with the cache as obj, then what=2 on completion; if any
        // step throws it gets what=0 with no obj instead. The method returns at once, and results
        // arrive only through handler.
        FlowableOnSubscribe<List<BaseGoods>> goodsFlow = new FlowableOnSubscribe<List<BaseGoods>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<BaseGoods>> emitter) throws Exception {
                emitter.onNext(CartDao.searchGoods(goodsName, categoryId, brandId, supplierId, sortType));
                emitter.onComplete();
            }
        };

        // flatMap replaces the single goods list with the single cache emitted by buildCacheFlow,
        // so onNext below fires once per search.
        Flowable.create(goodsFlow, BackpressureStrategy.BUFFER).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return buildCacheFlow((List<BaseGoods>)o);
            }

            // Builds a quoted, comma-separated id list for buildGoodsCache: for goods ids 12 and
            // 15 the buffer becomes '12','15'. The buffer and list are captured by the inner flow
            // and are read only when flatMap subscribes to it.
            public Publisher<MBaseCache> buildCacheFlow(@NonNull final List<BaseGoods> list) throws Exception {
                final StringBuffer ids = new StringBuffer();

                for(BaseGoods item : list) {
                    ids.append("'" + item.getGoods_id() + "',");

                    // When multi-unit ordering is off, each goods item is set to base units before
                    // the cache is built, changing the list items in place.
                    if (!MOrderValetActivity.multiUnitEnabled) {
                        item.setOrder_units("base_units");
                    }
                }

                // Removes the trailing comma. If the search returns nothing, the buffer is empty
                // and is left as it is.
                if (ids.length() > 0) {
                    ids.delete(ids.length() - 1, ids.length());
                }

                // Wrapping the cache build in its own Flowable lets flatMap merge it; it still
                // runs on the io thread chosen by subscribeOn below.
                FlowableOnSubscribe<MBaseCache> cacheFlow = new FlowableOnSubscribe<MBaseCache>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<MBaseCache> emitter) throws Exception {
                        emitter.onNext(CartDao.buildGoodsCache(ids.toString(), list));
                        emitter.onComplete();
                    }
                };

                return Flowable.create(cacheFlow, BackpressureStrategy.BUFFER);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                sendResult((MBaseCache) o);
            }

            @Override
            public void onSubscribe(@NonNull Subscription s) {
                // Requests Integer.MAX_VALUE items up front, so the single cache is never held
                // back by backpressure.
                s.request(Integer.MAX_VALUE);
            }

            public void sendResult(MBaseCache result) {
                Message msg = handler.obtainMessage();

                // Code 4 marks a load started by pull-down and 1 any other load; both carry the
                // cache in obj.
                if (isPullDown) {
                    msg.what = 4;
                } else {
                    msg.what = 1;
                }

                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable t) {
                Message msg = handler.obtainMessage();
                // Error code 0 carries no payload; the Throwable itself is not passed on.
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onComplete() {
                Message msg = handler.obtainMessage();
                // Code 2 follows a delivered 1 or 4 and is not sent after an error, since a
                // Flowable ends with either onError or onComplete, never both.
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same pipeline as the overload above, but it queries with CartDao.queryGoods instead of
     * searchGoods. Results are always reported with what=1 because there is no pull-down flag;
     * errors still send 0 and completion sends 2.
     */
    public static void loadGoodsWithHandler(
        final String goodsName,
        final String categoryId,
        final String brandId,
        final String supplierId,
        final String sortType,
        final Handler handler) {

        FlowableOnSubscribe<List<BaseGoods>> goodsFlow = new FlowableOnSubscribe<List<BaseGoods>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<BaseGoods>> emitter) throws Exception {
                emitter.onNext(CartDao.queryGoods(goodsName, categoryId, brandId, supplierId, sortType));
                emitter.onComplete();
            }
        };

        Flowable.create(goodsFlow, BackpressureStrategy.BUFFER).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return buildCacheFlow((List<BaseGoods>)o);
            }

            public Publisher<MBaseCache> buildCacheFlow(@NonNull final List<BaseGoods> list) throws Exception {
                final StringBuffer ids = new StringBuffer();

                for(BaseGoods item : list) {
                    ids.append("'" + item.getGoods_id() + "',");

                    // As in the other overload, goods are set to base units when multi-unit
                    // ordering is off, before buildGoodsCache sees them.
                    if (!MOrderValetActivity.multiUnitEnabled) {
                        item.setOrder_units("base_units");
                    }
                }

                // Drops the trailing comma, so '12','15', becomes '12','15'; an empty result
                // leaves the buffer empty.
                if (ids.length() > 0) {
                    ids.delete(ids.length() - 1, ids.length());
                }

                FlowableOnSubscribe<MBaseCache> cacheFlow = new FlowableOnSubscribe<MBaseCache>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<MBaseCache> emitter) throws Exception {
                        emitter.onNext(CartDao.buildGoodsCache(ids.toString(), list));
                        emitter.onComplete();
                    }
                };

                return Flowable.create(cacheFlow, BackpressureStrategy.BUFFER);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                sendResult((MBaseCache) o);
            }

            @Override
            public void onSubscribe(@NonNull Subscription s) {
                s.request(Integer.MAX_VALUE);
            }

            public void sendResult(MBaseCache result) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onComplete() {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    //加载分类
    public static Observable<List<BaseCategory>> loadCategories() {
        // Loads categories on the io thread. With no observeOn, subscribers receive the list on
        // that io thread and must switch threads themselves before touching views.
        return Observable.create(new ObservableOnSubscribe<List<BaseCategory>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BaseCategory>> emitter) throws Exception {
                emitter.onNext(CartDao.queryCategories());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //保存商品
    public static Observable<Boolean> saveGoods(final List<BaseGoods> goods) {
        // Persists goods on the io thread and only completes; no Boolean is ever emitted despite
        // the type, so callers wait for onComplete or onError.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.saveGoods(goods);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //删除商品
    public static boolean deleteGoodsByKey(final String key) {
        // Starts the delete on io and returns true straight away, before the delete has run. The
        // subscribe body emits no item and the observer callbacks are empty, so the outcome
        // reaches neither the caller nor the observer.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.deleteGoods(key);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable exception) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onResult(@NonNull Boolean result) {
                    }
                });

        return true;
    }

    //保存分类
    public static Observable<Boolean> saveCategories(final List<BaseCategory> categories) {
        // Follows the saveGoods pattern: categories are written on io and only completion or an
        // error is signalled.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.saveCategories(categories);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //保存规格
    public static Observable<Boolean> saveGoodsPrices(final List<BaseGoodsPrice> goodsPrices) {
        // Writes price entries on io; emits no item, only completion or an error.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.saveGoodsPrices(goodsPrices);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //删除客户
    public static boolean deleteClientByKey(final String key) {
        // Follows the deleteGoodsByKey pattern: the client delete is scheduled on io and the
        // method returns true before it runs.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.deleteClient(key);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull Boolean result) {
                onResult(result);
            }

            @Override
            public void onError(@NonNull Throwable exception) {
            }

            @Override
            public void onComplete() {
            }

            public void onResult(@NonNull Boolean result) {
            }
        });

        return true;
    }

    //保存客户
    public static Observable<Boolean> saveClients(final List<BaseClient> clients) {
        // Saves clients on io and signals completion only, with delivery left on the io thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.saveClients(clients);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static boolean removeItemByKey(final String key) {
        // Removes the cart item by key on io without waiting; the returned true does not depend on
        // whether the removal succeeded.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.removeItem(key);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull Boolean result) {
                onResult(result);
            }

            @Override
            public void onError(@NonNull Throwable exception) {
            }

            @Override
            public void onComplete() {
            }

            public void onResult(@NonNull Boolean result) {
            }
        });

        return true;
    }

    //保存地址
    public static Observable<Boolean> saveAddresses(final List<CommonAddress> addresses) {
        // Saves addresses on io and signals completion only.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                CartDao.saveAddresses(addresses);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    //统计购物车的数量
    public static Observable<double[]> summarizeCartCounts(final Map<String, MCartOfflineGoodsModel> cartMap) {
        // Counts cart lines on the io thread. Each option with a non-zero count adds one to [0],
        // and every count is added to [1]: for one goods with options counted "3" and "0", [0] is
        // 2 - 1 = 1 and [1] is 3. options_count must parse as a double; a non-numeric value throws
        // inside subscribe, and RxJava delivers that as onError.
        ObservableOnSubscribe<double[]> handler = new ObservableOnSubscribe<double[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<double[]> emitter) throws Exception {
                double[] array = new double[]{ 0, 0 };  // [0]:规格种数 [1]:数量合计

                // 购物车为空时只发出结果，不发出完成
                if (cartMap == null || cartMap.size() == 0) {
                    emitter.onNext(array);
                    return;
                }

                // Null goods entries and goods with a null or empty option list add nothing to
                // either total.
                for (String key : cartMap.keySet()) {
                    if (cartMap.get(key) != null) {
                        // 商品规格数量累加
                        if (cartMap.get(key).optionsList != null && cartMap.get(key).optionsList.size() > 0) {
                            array[0] += cartMap.get(key).optionsList.size();
                            int zeroCount = 0;
                            for (MCartOfflineOptionsModel option : cartMap.get(key).optionsList) {
                                array[1] += Double.valueOf(option.options_count);

                                if (Double.valueOf(option.options_count) == 0) {
                                    zeroCount++;
                                }
                            }

                            // Zero-count options are first included through the list size and then
                            // subtracted, so they never raise the line count.
                            array[0] -= zeroCount;
                        }
                    }
                }

                emitter.onNext(array);
                emitter.onComplete();
            }
        };

        return Observable.create(handler).subscribeOn(Schedulers.io());
    }

    //统计购物车的总价
    public static Observable<Double> computeCartTotalPrice(final Map<String, MCartOfflineGoodsModel> cartMap) {
        // Computes the cart total on io and delivers it on the main thread. A null or empty map
        // gives 0 through onNext only, without onComplete. Every non-null goods entry must have a
        // non-null optionsList here; a null list throws, and the error reaches subscribers as
        // onError.
        ObservableOnSubscribe<Double> handler = new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Double> emitter) throws Exception {
                if (cartMap == null || cartMap.size() == 0) {
                    emitter.onNext(0D);
                    return;
                }

                double total = 0D;

                for (String key : cartMap.keySet()) {
                    if (cartMap.get(key) != null) {
                        for (MCartOfflineOptionsModel option : cartMap.get(key).optionsList) {
                            // A specialPrice of -1 selects chosen_price; any other value,
                            // including 0, is used as the price. syncCartItems sets specialPrice
                            // from a stored modified price.
                            double price = option.specialPrice == -1 ? option.chosen_price : option.specialPrice;

                            Double count;

                            // count is kept in base units: options in other units are multiplied
                            // by conversion_number, so 2 of a unit with conversion_number "6"
                            // counts as 12.
                            if ("base_units".equals(option.units)) {
                                count = Double.valueOf(option.options_count);
                            } else { // 换算数量
                                count = Double.valueOf(option.options_count) * Double.valueOf(cartMap.get(key).conversion_number);
                            }

                            // 优惠处理
                            if ((option.number_price == null || option.number_price.size() == 0)
                                    && !StringUtils.isEmptyString(option.offer_price)) {
                                // Without number_price tiers, offer_price is subtracted once per
                                // whole conversion unit. Count 12 with conversion_number 6 gives
                                // (int)(12/6) = 2, and 13 also gives 2 because the cast truncates.
                                // At price 5 with offer_price "1.5", count 12 adds 60 - 3 = 57 to
                                // the total.
                                total -= (StringUtils.parseDoubleOrZero(option.offer_price) * ((int)((count) / Double.valueOf(cartMap.get(key).conversion_number))));
                            }

                            total += (price * count);
                        }
                    }
                }

                emitter.onNext(total);
                emitter.onComplete();
            }
        };

        return Observable.create(handler)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //加载客户
    public static Observable<List<BaseClient>> loadClients(final String userId, final String query) {
        // Queries clients for the user and search text on io and delivers the list on the main
        // thread.
        return Observable.create(new ObservableOnSubscribe<List<BaseClient>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BaseClient>> emitter) throws Exception {
                emitter.onNext(CartDao.queryClients(userId, query));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //加载客户
    public static Observable<BaseClient> loadClient(final String customerId) {
        // Emits the single client from queryClient. In RxJava 2 onNext with null is turned into a
        // NullPointerException, so a missing client reaches subscribers as onError.
        return Observable.create(new ObservableOnSubscribe<BaseClient>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseClient> emitter) throws Exception {
                emitter.onNext(CartDao.queryClient(customerId));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<CommonAddress>> loadAddresses(final String userId) {
        return Observable.create(new ObservableOnSubscribe<List<CommonAddress>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CommonAddress>> emitter) throws Exception {
                emitter.onNext(CartDao.queryAddresses(userId));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //保存订单
    public static Observable<Boolean> saveOrderLocal(final MOrderLocalBean orderBean) {
        // Saves the order on a new thread and emits CartDao.saveOrder's Boolean. With no
        // observeOn, subscribers run on that thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(CartDao.saveOrder(orderBean));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    public static Observable<Boolean> saveRecord(final SugarRecord record) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Any exception from save() is turned into false instead of onError, so
                // subscribers get one Boolean followed by completion.
                try {
                    record.save();
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onNext(false);
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //同步购物车
    public static Observable<Boolean> syncCartItems(final Collection<MCartOfflineGoodsModel> goodsModels) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Refreshes each in-memory option from its stored cart row, matched on price_id;
                // the models passed in are changed in place on a new thread. Only the first
                // matching row is used.
                for (MCartOfflineGoodsModel goods : goodsModels) {
                    for (MCartOfflineOptionsModel o : goods.optionsList) {
                        // The clause built here is "price_id= ? ", with the option's price_id
                        // bound to the placeholder.
                        String[] columns = new String[] {"price_id"};
                        String where = buildWhereClause(columns);
                        List<MCartitem> itemList = SugarRecord.find(MCartitem.class, where, o.price_id);

                        if (!CollectionUtil.isEmpty(itemList)) {
                            // Each field is overwritten only when the stored value is set: a
                            // positive modified price, a quantity above 0, or a non-empty unit.
                            // Otherwise the option keeps its current value.
                            if (itemList.get(0).modifyPrice > 0) {
                                o.specialPrice = itemList.get(0).modifyPrice;
                            }

                            if (NumberFormatUtil.toDouble(itemList.get(0).number) > 0) {
                                o.options_count = itemList.get(0).number;
                            }

                            if (!StringUtils.isEmptyString(itemList.get(0).unit)) {
                                o.units = itemList.get(0).unit;
                            }
                        }
                    }
                }

                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    // 查询
    public static <T> Observable<List<T>> findRecords(final Class<T> clazz, final String[] columns, final String... fields) {
        // Runs SugarRecord.find with a clause built from columns, binding fields to the ?
        // placeholders in order, so fields must match columns one to one. For columns
        // {"account_id","status"} the clause is "account_id= ? and status= ? ".
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<T>> emitter) throws Exception {
                try {
                    String where = buildWhereClause(columns);
                    emitter.onNext(SugarRecord.find(clazz, where, fields));
                } catch (Exception e) {
                    // Rethrowing lets RxJava route the failure to onError; the catch changes
                    // nothing else.
                    throw e;
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> deleteRecord(final SugarRecord record) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // Emits the Boolean from SugarRecord.delete, or false if it throws, so a
                    // failed delete does not end the stream in onError.
                    emitter.onNext(SugarRecord.delete(record));
                } catch (Exception e) {
                    emitter.onNext(false);
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<Boolean> deleteEntity(final T entity) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // Works like deleteRecord but takes any entity type: it emits delete's result,
                    // or false on an exception.
                    emitter.onNext(SugarRecord.delete(entity));
                } catch (Exception e) {
                    emitter.onNext(false);
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Counts rows of clazz that match the clause built from columns, with params bound in order;
     * failures reach onError.
     */
    public static Observable<Long> countRecords(final Class clazz, final String[] columns, final String... params) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                try {
                    String where = buildWhereClause(columns);
                    emitter.onNext(SugarRecord.count(clazz, where, params));
                } catch (Exception e) {
                    throw e;
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Long> countLocalOrders(final String... params) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                try {
                    // params bind in order to account_id and then status, so the count covers
                    // orders of one account whose status differs from the second value.
                    emitter.onNext(SugarRecord.count(MOrderLocalBean.class, "account_id = ? and status != ?", params));
                } catch (Exception e) {
                    throw e;
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 拼接 "列= ? and 列= ? " 形式的查询条件，无列时返回 null
    private static String buildWhereClause(String[] columns) {
        // For columns {"a","b"} the builder holds "a= ? and b= ? and ", and cutting at the last
        // "and" leaves "a= ? and b= ? " with its trailing space. A null or empty array returns
        // null.
        StringBuilder whereBuilder = new StringBuilder("");
        String where = null;

        if (columns != null && columns.length > 0) {
            for (String item : columns) {
                whereBuilder.append(item);
                whereBuilder.append("= ? and ");
            }

            where = whereBuilder.substring(0, whereBuilder.lastIndexOf("and"));
        }

        return where;
    }
}
